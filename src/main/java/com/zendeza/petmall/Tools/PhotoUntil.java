/*
 * Starts the Matisse image picker for an activity, numbering picks and loading thumbnails with
 * GlideLoadEngine.
 */
package com.zendeza.petmall.Tools;

import android.app.Activity;

import com.zendeza.petmall.Custom.GlideLoadEngine;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

public class PhotoUntil {
    /**
     * Opens the picker for up to max images; the result comes back to the activity with request
     * code 1.
     */
    public static void getPhotos(Activity activity, int max) {
        // Images only, with each pick numbered in order; the caller's onActivityResult must match
        // request code 1 to receive the selection.
        Matisse.from(activity)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(max)
                .imageEngine(new GlideLoadEngine())
                .forResult(1);
    }
}
