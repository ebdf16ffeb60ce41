package com.zennoria.myStudyroom.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money formatting and exact subtraction.
 */
public class DoubleUtils {

    /**
     * Whole number, rounded half up: 12.5 gives "13".
     */
    public static String doubleKeepInt(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Two decimals, rounded half up: 9.9 gives "9.90".
     */
    public static String doubleKeepTwo(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * a - b without binary rounding errors: 0.3 - 0.1 gives 0.2.
     */
    public static double doubleSubtract(double a, double b) {
        return new BigDecimal(String.valueOf(a)).subtract(new BigDecimal(String.valueOf(b))).doubleValue();
    }
}
