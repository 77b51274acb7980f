/*
 * Gives each Type constant a fixed case number from 1 to 7, so a switch can branch on
 * CASE_BY_TYPE_ORDINAL[type.ordinal()]; for example, Type.ALL gives 2.
 */
package com.selsalin.caidaocloud.widget.datepicker;

import com.selsalin.caidaocloud.widget.datepicker.data.Type;

/**
 * Ordinal lookup table used by switches over {@link Type}.
 */
final class TypeSwitchMap {
    /**
     * Has one slot per Type constant; any slot not assigned below stays 0.
     */
    static final int[] CASE_BY_TYPE_ORDINAL = new int[Type.values().length];

    static {
        // Each assignment is guarded on its own, so a missing constant's NoSuchFieldError is
        // swallowed and leaves only that slot at 0.
        try {
            CASE_BY_TYPE_ORDINAL[Type.CUSTOMER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            CASE_BY_TYPE_ORDINAL[Type.ALL.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            CASE_BY_TYPE_ORDINAL[Type.YEAR_MONTH_DAY.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            CASE_BY_TYPE_ORDINAL[Type.YEAR_MONTH.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            CASE_BY_TYPE_ORDINAL[Type.MONTH_DAY_HOUR_MIN.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            CASE_BY_TYPE_ORDINAL[Type.HOURS_MINS.ordinal()] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            CASE_BY_TYPE_ORDINAL[Type.YEAR.ordinal()] = 7;
        } catch (NoSuchFieldError e7) {
        }
    }
}
