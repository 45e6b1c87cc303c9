package com.TalviTro.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.TalviTro.Interface.CompresedImageInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Executed with an image path: writes a JPEG copy whose longest side is at most MAX_SIDE into the
 * app's files dir and hands its path (null when the image cannot be read) to getCompressedimage.
 */
public class ImageCompression extends AsyncTask<String, Void, String> {
    private static final int MAX_SIDE = 1024;

    private Context context;
    private CompresedImageInterface compresedImageInterface;

    public ImageCompression(Context context, CompresedImageInterface compresedImageInterface) {
        this.context = context;
        this.compresedImageInterface = compresedImageInterface;
    }

    @Override
    protected String doInBackground(String... paths) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Reads only the size. If the file cannot be read, outWidth and outHeight stay -1, the
        // loop below does not run, and the decode returns null.
        BitmapFactory.decodeFile(paths[0], options);
        // Decode at the largest power-of-two reduction that keeps the longest side >= MAX_SIDE,
        // then scale the rest of the way.
        int longest = Math.max(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // For example, 4000x3000 gives a sample size of 2, because 4000/4 = 1000 is under 1024.
        // That decodes at 2000x1500, which is then scaled by 0.512 to 1024x768.
        while (longest / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(paths[0], options);
        if (bitmap == null) {
            return null;
        }
        float scale = (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Images already within MAX_SIDE are not enlarged.
        if (scale < 1) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        // The timestamp keeps each result distinct. The files dir persists, so these copies stay
        // until deleted.
        File file = new File(context.getFilesDir(), "compressed_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getPath();
    }

    @Override
    protected void onPostExecute(String path) {
        // AsyncTask runs this on the main thread, so the callback may touch views. path is null on
        // failure.
        compresedImageInterface.getCompressedimage(path);
    }
}
