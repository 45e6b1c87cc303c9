package com.TalviTro.utils;

import android.content.Context;
import android.content.ContentResolver;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * A file path for the Uri: its own path for a file Uri, otherwise a copy of its content in
     * the cache dir. Null when the content cannot be read.
     */
    public static String getPath(Context context, Uri uri) {
        // A file Uri already names a readable path, so it is returned without copying.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        try {
            // Each call makes a new uniquely named file that this method never deletes; the caller
            // owns it.
            File file = File.createTempFile("picked", null, context.getCacheDir());
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                // read returns -1 only at end of stream, so partial reads are copied in full.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            // Both streams are closed by the try before the path is handed back.
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
