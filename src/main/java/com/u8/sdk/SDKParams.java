/*
 * Stores configuration as a string-to-string map. Every put overload turns its value into text,
 * and each typed getter reads that text back through getString and parses it. When the key is
 * absent, the value is empty or parsing fails, most typed getters return null, getInt returns 0,
 * and the defaulted getBoolean returns its default. toJSONObject and toString export every entry.
 */
package com.u8.sdk;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKParams {

	/**
	 * A HashMap, so toString and toJSONObject emit entries in an unspecified order.
	 */
	private Map<String,String> configs = new HashMap<String,String>();

	/**
	 * Copies each entry through put(String,String), and a null map gives an empty instance. Later
	 * changes to the source map are not seen here.
	 */
	public SDKParams(Map<String,String> params){
		this();
		if(params != null){
			for(String key : params.keySet()){
				this.put(key, params.get(key));
			}
		}
	}

	public SDKParams(){

	}

	public boolean contains(String key){
		return configs.containsKey(key);
	}

	public Boolean getBoolean(String key){

		String rtnValue = getString(key);

		try{
			// Boolean.parseBoolean never throws. "TRUE" gives true while "yes" or "1" give false,
			// so null comes back only for an absent or empty value.
			return TextUtils.isEmpty(rtnValue) ? null : Boolean.parseBoolean(rtnValue);
		}
		catch (Exception e){
			e.printStackTrace();
			return null;
		}
	}

	public Boolean getBoolean(String key, boolean dft){

		String rtnValue = getString(key);

		try{
			// Uses the same parse rules; dft is boxed and returned only when the value is absent
			// or empty.
			return TextUtils.isEmpty(rtnValue) ? dft : Boolean.parseBoolean(rtnValue);
		}
		catch (Exception e){
			e.printStackTrace();
			return dft;
		}
	}

	public Byte getByte(String key){

		String rtnValue = getString(key);

		try{
			// A value out of byte range, such as "200", throws and returns null.
			return TextUtils.isEmpty(rtnValue) ? null : Byte.parseByte(rtnValue);
		}
		catch (Exception e){
			e.printStackTrace();
			return null;
		}

	}

	public Double getDouble(String key){

		String rtnValue = getString(key);

		try{
			return TextUtils.isEmpty(rtnValue) ? null : Double.parseDouble(rtnValue);
		}
		catch (Exception e){
			e.printStackTrace();
			return null;
		}

	}

	public Float getFloat(String key){
		String rtnValue = getString(key);

		try{
			return TextUtils.isEmpty(rtnValue) ? null : Float.parseFloat(rtnValue);
		}
		catch (Exception e){
			e.printStackTrace();
			return null;
		}
	}

	public int getInt(String key){
		String rtnValue = getString(key);

		try{
			// The primitive return means absent, empty and unparsable text (for example "12.5")
			// all collapse to 0, which looks the same as a stored "0".
			return TextUtils.isEmpty(rtnValue) ? 0 : Integer.parseInt(rtnValue);
		}
		catch (Exception e){
			e.printStackTrace();
			return 0;
		}
	}

	public Long getLong(String key){
		String rtnValue = getString(key);

		try{
			return TextUtils.isEmpty(rtnValue) ? null : Long.parseLong(rtnValue);
		}
		catch (Exception e){
			e.printStackTrace();
			return null;
		}
	}

	public Short getShort(String key){
		String rtnValue = getString(key);

		try{
			return TextUtils.isEmpty(rtnValue) ? null : Short.parseShort(rtnValue);
		}
		catch (Exception e){
			e.printStackTrace();
			return null;
		}
	}
	
	public String getString(String key){
		if(configs.containsKey(key)){
			return configs.get(key);
		}
		
		return null;
	}	
	
	public String getString(String key, String dft){
		// A key stored with a null value counts as present, so this returns null for it rather
		// than dft.
		if(configs.containsKey(key)){
			return configs.get(key);
		}
		
		return dft;
	}
	
	public void put(String key, byte value){
		// value + "" gives Java's decimal text. For example, 1.5 becomes "1.5", which the matching
		// getter parses back.
		configs.put(key, value + "");
	}
	
	public void put(String key, double value){
		configs.put(key, value + "");
	}
	
	public void put(String key, float value){
		configs.put(key, value + "");
	}
	
	public void put(String key, int value){
		configs.put(key, value + "");
	}
	
	public void put(String key, long value){
		configs.put(key, value + "");
	}
	
	public void put(String key, String value){
		configs.put(key, value);
	}
	
	public void put(String key, short value){
		configs.put(key, value + "");
	}
	
	public void put(String key, boolean value){
		// Stores "true" or "false", which getBoolean reads back exactly.
		configs.put(key, String.valueOf(value));
	}

	public JSONObject toJSONObject() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		for(String key : configs.keySet()){
			// org.json drops a key whose value is null, so entries stored with null are missing
			// from the result.
			jsonObject.put(key, configs.get(key));
		}

		return jsonObject;
	}

	@Override
	public String toString(){
		// Writes one "key=value" line per entry, each ending in a newline.
		StringBuilder builder = new StringBuilder();
		for(String key : configs.keySet()){
			builder.append(key);
			builder.append("=");
			builder.append(configs.get(key));
			builder.append("\n");
		}
		return  builder.toString();
	}
}
