// Stand-in for the JW Player SDK (not served): licence entry point.
package com.longtailvideo.jwplayer.license;

import android.content.Context;

public final class LicenseUtil {
    private LicenseUtil() {}

    // No-op: the stand-in neither holds nor checks a licence key.
    public static void setLicenseKey(Context context, String key) {}
}
