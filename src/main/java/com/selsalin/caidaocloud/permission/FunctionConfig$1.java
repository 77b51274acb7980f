/*
 * Maps feature-point codes to enabled flags, and its constructor fills in 27 distinct codes, each
 * set to false. A lookup of a listed code therefore yields false until someone puts another value
 * for it, while get on an unlisted code yields null.
 */
package com.selsalin.caidaocloud.permission;

import java.util.HashMap;

/**
 * 功能点编码，默认均未开启
 */
final class FunctionConfig$1 extends HashMap<String, Boolean> {
    /**
     * HashMap does not keep insertion order, so iterating these entries will not follow the order
     * of the puts below.
     */
    FunctionConfig$1() {
        put("M10001", false);
        put("M10002", false);
        put("M10003", false);
        put("M10004", false);
        put("M10005", false);
        put("M10006", false);
        put("M10007", false);
        put("M10008", false);
        put("M10009", false);
        put("M10010", false);
        put("M10011", false);
        put("M10012", false);
        put("M10013", false);
        put("M10014", false);
        put("M10015", false);
        put("M10016", false);
        put("M10017", false);
        put("M10018", false);
        put("M10020", false);
        put("M10021", false);
        put("M10100101", false);
        put("M10100104", false);
        put("M10100102", false);
        put("M10100105", false);
        put("M10026", false);
        put("M10022", false);
        put("M10023", false);
    }
}
