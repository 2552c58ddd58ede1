/*
 * Exposes one static log method taking a message string; its body is empty.
 */
package com.valbevan.fingerprintlock.log;

public class FPLog {
    public static void log(String msg){
    }

}
