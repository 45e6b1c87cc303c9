package com.TalviTro.Models;

import java.util.List;

public class Address_Model {
    private int status;
    private List<Data> data;

    public int getStatus() {
        return status;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
    }
}
