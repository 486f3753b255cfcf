/*
 * Static helpers for the content URI scheme. initScheme appends the package name to the shared
 * scheme prefix, and ensureAbsolute then uses that prefix for relative URLs. resolveLocalPath maps
 * a URI path into the app's folder on external storage.
 */
package com.daldarix.upsdk.rice.spot;

import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

import com.daldarix.upsdk.rice.secrets.StorageUtils;

public class ContentUriHelper {

    static String scheme = "content://";

    public static String resolveLocalPath(Uri uri) {
        File file;
        // The path is external storage root + StorageUtils.appRoot + the URI path, and it is
        // returned only if that file already exists; otherwise the result is null.
        String path = Environment.getExternalStorageDirectory() + File.separator + StorageUtils.appRoot + uri.getPath();
        file = new File(path);
        if (file.exists()) return path;
        return null;
    }

    public static String ensureAbsolute(String url) {
        Uri uri = Uri.parse(url);
        if (!uri.isAbsolute()) {
            return scheme + File.separator + url;
        }
        return url;
    }

    public static void initScheme(Context context) {
        try {
            ComponentName componentName = new ComponentName(context, ContentUriHelper.class);
            // Each call appends the package name again, so the prefix that ensureAbsolute uses
            // depends on how many times this has run.
            scheme = scheme.concat(context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
