/*
 * Returns the screen width in pixels from system-wide resources, without needing a Context.
 */
package com.allania.videoeditor.share;

import android.content.res.Resources;

public class DisplayMetricsHandler {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
