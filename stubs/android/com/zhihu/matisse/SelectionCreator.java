// Stand-in for Matisse's com.zhihu.matisse.SelectionCreator, written from the app's calls:
// countable, maxSelectable, imageEngine and forResult, which hands the picking to the system's
// image picker (ACTION_GET_CONTENT).
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;

public final class SelectionCreator {

    private final Matisse matisse;
    private int maxSelectable = 1;

    SelectionCreator(Matisse matisse) {
        this.matisse = matisse;
    }

    /** The system picker shows no selection numbers; kept for the call chain. */
    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        // Matisse throws IllegalArgumentException for a value below 1; this stub takes any value,
        // and 0 or less makes obtainPathResult return no paths.
        this.maxSelectable = maxSelectable;
        return this;
    }

    /** The system picker draws its own thumbnails; kept for the call chain. */
    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    /** Asks the system picker for images of any type (the app only chooses MimeType.ofImage()). */
    public void forResult(int requestCode) {
        Activity activity = matisse.getActivity();
        if (activity == null) return;
        Matisse.maxSelectable = maxSelectable;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (maxSelectable > 1) intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        activity.startActivityForResult(intent, requestCode);
    }
}
