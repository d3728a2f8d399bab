/*
 * Stand-in for the ad SDK's ad ids, an ad service that is not rebuilt here: it holds no id.
 */
package com.xylx.sdk.utils;

public class AdsId {

    public static AdsId newCsjId() {
        return new AdsId();
    }

    public String getIns() {
        return "";
    }
}
