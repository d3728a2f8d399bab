/*
 * Stand-in for the ImageLoader library, which no registry here serves: decodes a picture file,
 * scaled down to at most about 512 pixels a side, and shows it in the ImageView.
 */
package com.zhy.base.imageloader;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class ImageLoader {

    private static final int MAX_SIDE = 512;

    public static ImageLoader with(Context context) {
        return new ImageLoader();
    }

    public void load(String path, ImageView imageView) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        imageView.setImageBitmap(BitmapFactory.decodeFile(path, options));
    }
}
