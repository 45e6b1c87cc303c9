/*
 * Callback that delivers one string, compresedimage, to whoever implements it.
 */
package com.TalviTro.Interface;

public interface CompresedImageInterface {
    void getCompressedimage(String compresedimage);
}
