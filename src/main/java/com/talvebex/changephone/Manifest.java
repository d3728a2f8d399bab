/*
 * Exposes one permission name as a compile-time string constant, grouped in a nested class named
 * after the manifest tag it mirrors.
 */
package com.talvebex.changephone;

/**
 *App内部的manifest信息
 *此类中的所有内容来自AndroidMainfest.xml文件中的标签
 *由于此处无法引用build包中的AndroidMainfest
 *所以在此将AndroidMainfest的标签信息，重新写 一遍，方便调用。
 */
public final class Manifest {
     /** 以<permission name=""></permission>为结尾的所有标签*/
    public static final class permission {
        public static final String TT_PANGOLIN = "com.xylx.hc.openadsdk.permission.TT_PANGOLIN";
    }
}
