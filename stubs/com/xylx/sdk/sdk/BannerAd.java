/*
 * Stand-in for the ad SDK's banner, an ad service that is not rebuilt here: it shows no ad and
 * leaves the container empty.
 */
package com.xylx.sdk.sdk;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

public class BannerAd {

    public BannerAd(Context context, FrameLayout container, Activity activity) {
    }
}
