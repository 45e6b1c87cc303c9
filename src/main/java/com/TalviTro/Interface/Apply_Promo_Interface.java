/*
 * Passes a promo's id and code; Promocode_Activity implements it to apply the code.
 */
package com.TalviTro.Interface;

public interface Apply_Promo_Interface {
    void ApplyPromo(String pid, String code);
}
