package com.talvebex.changephone.utils;

/**
 * 工具类: MyApp creates one at start; it holds nothing and nothing reads it.
 */
public class Utils {
}
