/*
 * Stand-in for the ad SDK's interstitial, an ad service that is not rebuilt here: it shows no ad.
 */
package com.xylx.sdk.sdk;

import android.app.Activity;
import android.content.Context;

public class VideoInsert {

    public VideoInsert(Context context, String adId, Activity activity) {
    }
}
