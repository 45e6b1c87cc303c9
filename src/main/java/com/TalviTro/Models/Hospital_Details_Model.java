package com.TalviTro.Models;

public class Hospital_Details_Model {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
