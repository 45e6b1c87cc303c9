package com.TalviTro.Models;

/**
 * Only status and message are read; a missing status reads 0.
 */
public class Upload_Prescription {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
