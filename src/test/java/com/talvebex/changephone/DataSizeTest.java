/*
 * Checks DataSize.getFormatSize: whole bytes below 1024, two decimals from KB up, and GB as the
 * largest unit, so 2048 GB stays in gigabytes.
 */
package com.talvebex.changephone;

import static org.junit.Assert.assertEquals;

import com.talvebex.changephone.utils.DataSize;

import org.junit.Test;

public class DataSizeTest {

    @Test
    public void unitsStepAt1024AndStopAtGigabytes() {
        assertEquals("0B", DataSize.getFormatSize(0));
        assertEquals("1023B", DataSize.getFormatSize(1023));
        assertEquals("1.00KB", DataSize.getFormatSize(1024));
        assertEquals("1.50MB", DataSize.getFormatSize(1.5 * 1024 * 1024));
        assertEquals("2048.00GB", DataSize.getFormatSize(2048.0 * 1024 * 1024 * 1024));
    }
}
