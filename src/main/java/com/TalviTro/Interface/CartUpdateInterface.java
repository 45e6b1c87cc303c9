package com.TalviTro.Interface;

public interface CartUpdateInterface {
    void UpdateCart_Item(String op_pro_id, String qty, String sub_pro_id);
}
