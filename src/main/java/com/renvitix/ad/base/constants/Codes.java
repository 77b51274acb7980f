/*
 * Holds five public static int values; none is final, so any code can reassign them.
 */
package com.renvitix.ad.base.constants;

public final class Codes {
    public static int first = 1;
    public static int second = -1;
    public static int third = 3;
    public static int fourth = 4;
    public static int fifth = -9;

}
