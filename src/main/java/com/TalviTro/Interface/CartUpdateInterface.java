/*
 * Callback passing three strings, mid, qty and ph_id, to one cart update method.
 */
package com.TalviTro.Interface;

public interface CartUpdateInterface {
    void UpdateCart_Item(String mid, String qty, String ph_id);
}
