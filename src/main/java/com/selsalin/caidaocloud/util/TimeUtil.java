/*
 * Rounds epoch-second values for server requests.
 */
package com.selsalin.caidaocloud.util;

/**
 * Time values sent to the server.
 */
public final class TimeUtil {

    private TimeUtil() {
    }

    /**
     * A time in seconds cut down to its whole minute, e.g. 1600000059 gives 1599999960.
     */
    public static long convertTime(long seconds) {
        // For negative input % is negative too, so -61 gives -60, rounding toward zero.
        return seconds - seconds % 60;
    }
}
