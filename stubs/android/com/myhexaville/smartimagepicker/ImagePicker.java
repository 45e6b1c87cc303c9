package com.myhexaville.smartimagepicker;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/** Stand-in for SmartImagePicker (not served here): a chooser of a gallery image or, when asked, a camera photo, whose Uri goes to the listener. */
public class ImagePicker {
    private static final int PICK_REQUEST = 4301, PERMISSION_REQUEST = 4302;

    private final Activity activity;
    private final Fragment fragment;
    private final OnImagePickedListener listener;
    private Uri photoUri;

    public ImagePicker(Activity activity, Fragment fragment, OnImagePickedListener listener) {
        this.activity = activity;
        this.fragment = fragment;
        this.listener = listener;
    }

    public void choosePicture(boolean withCamera) {
        Intent chooser = Intent.createChooser(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), null);
        if (withCamera) {
            // the camera writes into a new MediaStore image: a content Uri needs no FileProvider
            String[] permissions = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                    ? new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                    : new String[]{Manifest.permission.CAMERA};
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    if (fragment != null) {
                        fragment.requestPermissions(permissions, PERMISSION_REQUEST);
                    } else {
                        ActivityCompat.requestPermissions(activity, permissions, PERMISSION_REQUEST);
                    }
                    return;
                }
            }
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            photoUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }
        if (fragment != null) {
            fragment.startActivityForResult(chooser, PICK_REQUEST);
        } else {
            activity.startActivityForResult(chooser, PICK_REQUEST);
        }
    }

    /** A gallery pick brings its Uri in data; the camera brings none, its photo is at photoUri. */
    public void handleActivityResult(int resultCode, int requestCode, Intent data) {
        if (requestCode == PICK_REQUEST && resultCode == Activity.RESULT_OK) {
            listener.onImagePicked(data != null && data.getData() != null ? data.getData() : photoUri);
        }
    }

    public void handlePermission(int requestCode, int[] grantResults) {
        if (requestCode != PERMISSION_REQUEST || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        choosePicture(true);
    }
}
