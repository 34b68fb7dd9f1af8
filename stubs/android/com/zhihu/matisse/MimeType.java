// Stand-in for Matisse's com.zhihu.matisse.MimeType, written from the app's calls (ofImage()).
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    /**
     * Matisse's enum also holds video types; only the image ones are here.
     */
    JPEG, PNG, GIF, BMP, WEBP;

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }
}
