/*
 * Tells whether a string is null or has no characters.
 */
package com.valbevan.utils.java;

public class StringUtil {

    /**
     * null 或 "" 为空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
