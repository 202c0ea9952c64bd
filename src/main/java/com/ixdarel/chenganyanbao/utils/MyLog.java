/*
 * Logging entry point whose i method takes a tag and message and discards both.
 */
package com.ixdarel.chenganyanbao.utils;

public class MyLog {
    public static void i(String tag, String info) {
    }
}
