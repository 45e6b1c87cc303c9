package com.myhexaville.smartimagepicker;

import android.net.Uri;

/** Stand-in for SmartImagePicker's listener (not served here). */
public interface OnImagePickedListener {
    void onImagePicked(Uri imageUri);
}
