/*
 * Turns byte counts into short text for display.
 */
package com.talvebex.changephone.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DataSize {

    private static final String[] UNITS = {"B", "KB", "MB", "GB"};

    /**
     * 格式化文件大小: a byte count as text, e.g. 512B, 1.50KB, 2.00MB, 3.25GB.
     */
    public static String getFormatSize(double size) {
        int unit = 0;
        // Divides by 1024 until the value is below 1024 or the unit is GB. For example, 1536
        // becomes 1.5 with unit 1, giving 1.50KB; sizes past GB stay in GB.
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        if (unit == 0) {
            return (long) size + UNITS[0];
        }
        return new BigDecimal(size).setScale(2, RoundingMode.HALF_UP).toPlainString() + UNITS[unit];
    }
}
