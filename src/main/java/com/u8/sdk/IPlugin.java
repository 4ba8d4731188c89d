/*
 * Lets a plugin report by name whether it supports a method.
 */
package com.u8.sdk;

public interface IPlugin {

    boolean isSupportMethod(String methodName);
}
