package com.sellevo.dr.util;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

/**
 * gzip压缩
 */
public final class CompressUtil {

    private CompressUtil() {
    }

    public static void compress(InputStream is, OutputStream os) throws Exception {
        GZIPOutputStream gos = new GZIPOutputStream(os);
        byte[] buffer = new byte[1024];
        int count;
        while ((count = is.read(buffer)) != -1) {
            gos.write(buffer, 0, count);
        }
        gos.finish();
        gos.flush();
    }
}
