/*
 * Tells whether every given value is empty. Null, an empty string and a whitespace-only string all
 * count as empty.
 */
package com.selsalin.caidaocloud.util;

public final class EmptyUtil {

  /**
   * The loop stops at the first non-empty value. No arguments gives true, and any non-null value
   * that is not a String counts as non-empty.
   */
  public static boolean isAllEmpty(Object... valueArray) {
    boolean bool = true;
    for (Object value : valueArray) {
      boolean currBool;
      if (value == null) {
        currBool = true;
      } else {
        currBool = "".equals(value);
      }

      if (!currBool && value instanceof String) {
        currBool = "".equals(((String) value).trim());
      }

      bool = currBool && bool;
      if (!bool) {
        break;
      }
    }
    return bool;
  }

}
