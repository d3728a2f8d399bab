/*
 * Opens the PictureSelector library's gallery with this app's image loader plugged in, so callers
 * only supply the activity, the limit, the media type and a request code. The engine is one shared
 * stateless object, and each load method hands the url straight to ImageLoader.
 */
package com.talvebex.changephone.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.engine.ImageEngine;
import com.zhy.base.imageloader.ImageLoader;

public class PictureSelectorUtils {

    /**
     * The gallery's pictures are shown through ImageLoader.
     */
    private static final ImageEngine IMAGE_ENGINE = new ImageEngine() {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            ImageLoader.with(context).load(url, imageView);
        }

        @Override
        public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
            // maxWidth and maxHeight are ignored, so the image loads at whatever size ImageLoader
            // chooses instead of the size asked for.
            ImageLoader.with(context).load(url, imageView);
        }

        @Override
        public void loadAlbumCover(Context context, String url, ImageView imageView) {
            ImageLoader.with(context).load(url, imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            ImageLoader.with(context).load(url, imageView);
        }

        // Empty, so when the gallery asks to pause or resume loading, ImageLoader is not affected.
        @Override
        public void pauseRequests(Context context) {
        }

        @Override
        public void resumeRequests(Context context) {
        }
    };

    /**
     * Opens PictureSelector's gallery of mimeType (SelectMimeType) for up to maxSelectNum items.
     * The pick comes back to the activity's onActivityResult under requestCode; read it with
     * PictureSelector.obtainSelectorList.
     */
    public static void initMultiConfig(Activity activity, int maxSelectNum, int mimeType, int requestCode) {
        // forResult comes last because it starts the gallery with the settings made before it.
        PictureSelector.create(activity)
                .openGallery(mimeType)
                .setImageEngine(IMAGE_ENGINE)
                .setMaxSelectNum(maxSelectNum)
                .forResult(requestCode);
    }
}
