package com.u8.sdk.tkrealname.utils;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;

/**
 * Checks of the ID numbers the real-name dialog accepts: 18 characters, a real birth date in
 * characters 7 to 14, and a check character (digit or X) that matches the ISO 7064 MOD 11-2
 * checksum of the first 17 digits.
 */
public class RexCheckUtil {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum mod 11: a remainder of 2 means the check character X.
     */
    private static final String CHECK_CHARS = "10X98765432";
    private static final DateTimeFormatter BIRTH_DATE =
            DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT);

    /**
     * A mainland resident ID: its region code starts with 1 to 6.
     */
    public static boolean checkIdentify(String id) {
        return id != null && id.matches("[1-6]\\d{16}[0-9Xx]") && isValid(id);
    }

    /**
     * A residence permit of a Hong Kong, Macau or Taiwan resident: it starts with 81, 82 or 83.
     */
    public static boolean checkShareCode(String id) {
        return id != null && id.matches("8[1-3]\\d{15}[0-9Xx]") && isValid(id);
    }

    /**
     * Whole years from the ID's birth date to today.
     */
    public static int getAgeFromIdentify(String id) {
        // Born 20000615, on 20240614 this gives 23; an unparsable birth date throws, so check the
        // ID first.
        return Period.between(birthDate(id), LocalDate.now()).getYears();
    }

    private static LocalDate birthDate(String id) {
        return LocalDate.parse(id.substring(6, 14), BIRTH_DATE);
    }

    private static boolean isValid(String id) {
        try {
            if (birthDate(id).isAfter(LocalDate.now())) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Both regexes allow only digits in the first 17 places, so each term is 0 to 9 times
            // its weight.
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // A lower-case x counts the same as X.
        return CHECK_CHARS.charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }
}
