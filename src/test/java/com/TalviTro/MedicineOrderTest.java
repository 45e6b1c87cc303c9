/*
 * Drives medicine ordering end to end under Robolectric: browsing a pharmacy and its categories,
 * filling the cart, pricing with and without a promo code, managing delivery addresses, uploading
 * a prescription and following the order into the bookings screens. Tests seed user 1's cart or
 * profile directly in state(), start a screen, then alternate taps with idleUntil waits for
 * asynchronous loads. They check both the views and the orders and cart stored for user 1. Results
 * from the place picker, the promo screen and the gallery are handed back with receiveResult,
 * since Robolectric does not pass a finished activity's result back by itself.
 */
package com.TalviTro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Activity.Cart_Activity;
import com.TalviTro.Activity.Home_Activity;
import com.TalviTro.Activity.Medicine_Activity;
import com.TalviTro.Activity.Medicine_Details_Activity;
import com.TalviTro.Activity.Order_Details_Activity;
import com.TalviTro.Activity.Pharmacy_Detail_Activity;
import com.TalviTro.Activity.Promocode_Activity;
import com.TalviTro.Activity.Your_Booking_Activity;
import com.TalviTro.pref.Config;
import com.TalviTro.pref.SessionManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.vanillaplacepicker.data.VanillaAddress;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MedicineOrderTest extends ApiTestBase {
    @Before
    public void signIn() {
        Config.setUserid("1");
        SessionManager.setLast_Lat(RuntimeEnvironment.getApplication(), "26.9");
        SessionManager.setLast_Lng(RuntimeEnvironment.getApplication(), "75.8");
    }

    /**
     * Returns -1 while the list has no adapter, so a wait for any count of 0 or more cannot pass
     * before an adapter is set.
     */
    static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    static int count(Activity a, int listId) {
        return count((RecyclerView) a.findViewById(listId));
    }

    /** Row `position` of the list as its adapter binds it. */
    static View row(RecyclerView list, int position) {
        // Creates a fresh holder of view type 0 and binds it, so the row can be read whether or
        // not the list has laid it out; clicks on it reach whatever listeners the adapter sets
        // while binding.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    static View row(Activity a, int listId, int position) {
        return row((RecyclerView) a.findViewById(listId), position);
    }

    static void tapRow(Activity a, int listId, int position, int id) {
        row(a, listId, position).findViewById(id).performClick();
    }

    /** Opens the address sheet until it lists `rows` addresses, and taps `id` on the row at `position`. */
    static void inSheet(Activity cart, int rows, int position, int id) throws Exception {
        // Each try opens the sheet and counts its list; a sheet with the wrong count is dismissed
        // so that the next tap opens a fresh one, which loads the list again.
        idleUntil(() -> {
            tap(cart, R.id.tv_change_address);
            if (count(ShadowDialog.getLatestDialog().findViewById(R.id.rclyr_address)) == rows) return true;
            ShadowDialog.getLatestDialog().dismiss();
            return false;
        });
        row(ShadowDialog.getLatestDialog().findViewById(R.id.rclyr_address), position).findViewById(id).performClick();
    }

    /** Answers the place picker the cart opened last with this address. */
    static void pick(Activity cart, String address) {
        // Takes the picker intent off the cart's started activities and answers it with RESULT_OK
        // and a VanillaAddress under the address extra, always at the same coordinates.
        Intent picker = shadowOf(cart).getNextStartedActivity();
        shadowOf(cart).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("address", new VanillaAddress(address, 24.58, 73.68)));
    }

    /**
     * Writes a line straight into user 1's stored cart, so a test can open the cart screen without
     * browsing for it.
     */
    static void cartLine(String mid, int quantity) {
        JsonObject line = new JsonObject();
        line.addProperty("mid", mid);
        line.addProperty("quantity", quantity);
        state().cart("1").add(line);
    }

    static JsonArray addresses() {
        return state().users.get("1").getAsJsonArray("addresses");
    }

    @Test
    public void aWholeOrderFromThePharmacyToYourBookings() throws Exception {
        Home_Activity home = start(Home_Activity.class);
        tap(home, R.id.rltv_pharmacy);
        Pharmacy_Detail_Activity pharmacy = next(home, Pharmacy_Detail_Activity.class);
        idleUntil(() -> text(pharmacy, R.id.tv_phr_name).equals("TalviTro Pharmacy"));
        tap(pharmacy, R.id.btn_ordrmedi);
        Medicine_Activity medicines = next(pharmacy, Medicine_Activity.class);
        // The pharmacy lists nine medicines, and adding row 0 is confirmed in the stored cart
        // before moving on.
        idleUntil(() -> count(medicines, R.id.rclyr_medicines) == 9);
        tapRow(medicines, R.id.rclyr_medicines, 0, R.id.tv_addcart);
        idleUntil(() -> state().cart("1").size() == 1);
        tapRow(medicines, R.id.rclyr_medicines, 4, R.id.card_medicine);
        Medicine_Details_Activity vitaminC = next(medicines, Medicine_Details_Activity.class);
        idleUntil(() -> text(vitaminC, R.id.tv_medicine_name).equals("Vitamin C 500mg"));
        tap(vitaminC, R.id.tv_buy_now);
        // The cart is not started right away, so the started activity is awaited before next reads
        // it.
        idleUntil(() -> shadowOf(vitaminC).peekNextStartedActivity() != null);

        Cart_Activity cart = next(vitaminC, Cart_Activity.class);
        // The cart first shows 2 items, row 0 and Vitamin C; adding on row 1 raises Vitamin C to
        // quantity 2, making 3, which the order details confirm later.
        idleUntil(() -> text(cart, R.id.txt_mrp).equals("Price (2 Items)"));
        tapRow(cart, R.id.rclyr_my_cart, 1, R.id.img_add_cart);
        idleUntil(() -> text(cart, R.id.txt_mrp).equals("Price (3 Items)"));
        // 25 + 2 x 200, with 5 + 2 x 50 off the MRP, 40 delivery below 500 and 5% tax
        assertEquals("₹ 530.00", text((View) cart.findViewById(R.id.txt_mrp).getParent(), R.id.tv_med_mrp)); // rows have one too
        // Traced: MRP 30 + 2 x 250 = 530, less 105 gives 425; the 40 delivery applies since 425 <
        // 500, tax is 5% of 425 = 21.25, and 425 + 40 + 21.25 = 486.25.
        assertEquals("- ₹ 105.00", text(cart, R.id.tv_medicine_discount));
        assertEquals("₹ 40.00", text(cart, R.id.tv_delivery_charge));
        assertEquals("21.25", text(cart, R.id.tv_tax_amount));
        assertEquals("₹ 486.25", text(cart, R.id.tv_payable_amt));

        tap(cart, R.id.tv_avail_offer);
        Promocode_Activity promo = next(cart, Promocode_Activity.class);
        idleUntil(() -> count(promo, R.id.rclyr_promocode) == 2);
        tapRow(promo, R.id.rclyr_promocode, 0, R.id.tv_apply);
        // Applying a code finishes the promo screen, and its result is then handed to the cart;
        // the first code takes 50 off, so 486.25 becomes 436.25.
        idleUntil(promo::isFinishing);
        shadowOf(cart).receiveResult(promo.getIntent(), Activity.RESULT_OK, shadowOf(promo).getResultIntent());
        idleUntil(() -> text(cart, R.id.tv_payable_amt).equals("₹ 436.25"));
        assertEquals("Promocode Applied (Discount ₹ 50.00)", text(cart, R.id.tv_promo_msg));

        // Adding through the sheet goes via the place picker; the new address becomes the second
        // stored one and the one the order is sent to.
        tap(cart, R.id.tv_change_address);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_address_btm).performClick();
        pick(cart, "12 Lake Road, Udaipur 313001");
        idleUntil(() -> addresses().size() == 2);
        tap(cart, R.id.tv_continue);
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_back_to_home) != null);

        // User 1's first order carries the picked address and the promo total as a string, and the
        // stored cart is emptied.
        JsonObject order = state().orders("1").get(0).getAsJsonObject();
        assertEquals("12 Lake Road, Udaipur 313001", order.get("address").getAsString());
        assertEquals("436.25", order.get("final_total").getAsString());
        assertEquals(0, state().cart("1").size());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_back_to_home).performClick();
        Home_Activity back = next(cart, Home_Activity.class);
        tap(back, R.id.tv_your_consultation);
        Your_Booking_Activity bookings = next(back, Your_Booking_Activity.class);
        // The order shows as one booking titled Online Order, and its details list two products,
        // with Vitamin C at quantity 2.
        idleUntil(() -> count(bookings, R.id.rclyr_booking) == 1);
        View booking = row(bookings, R.id.rclyr_booking, 0);
        assertEquals("Title: Online Order", text(booking, R.id.tv_booking_title));
        booking.findViewById(R.id.card_presc).performClick();
        Order_Details_Activity details = next(bookings, Order_Details_Activity.class);
        idleUntil(() -> count(details, R.id.rclyr_products) == 2);
        View second = row(details, R.id.rclyr_products, 1);
        assertEquals("Vitamin C 500mg", text(second, R.id.tv_prod_name));
        assertEquals("Quantity : 2", text(second, R.id.tv_qty));
    }

    @Test
    public void theAddressSheetEditsAddsMakesDefaultAndDeletes() throws Exception {
        cartLine("1", 1);
        Cart_Activity cart = start(Cart_Activity.class);
        // Starts from user 1's one stored address, shown as the cart's delivery address.
        idleUntil(() -> text(cart, R.id.tv_add_address).equals("221 Shanti Nagar, Jaipur 302006"));
        // Editing row 0 goes through the picker and replaces that address's text.
        inSheet(cart, 1, 0, R.id.img_edit);
        pick(cart, "221 Shanti Nagar, Gate 2, Jaipur 302006");
        idleUntil(() -> text(cart, R.id.tv_add_address).equals("221 Shanti Nagar, Gate 2, Jaipur 302006"));

        // after an edit, the sheet's add button adds a new address
        tap(cart, R.id.tv_change_address);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_address_btm).performClick();
        pick(cart, "12 Lake Road, Udaipur 313001");
        idleUntil(() -> text(cart, R.id.tv_add_address).equals("12 Lake Road, Udaipur 313001") && addresses().size() == 2);
        // Make default on row 0 switches the cart back to the edited address, and deleting row 1
        // then leaves one stored address.
        inSheet(cart, 2, 0, R.id.tv_make_default);
        idleUntil(() -> text(cart, R.id.tv_add_address).equals("221 Shanti Nagar, Gate 2, Jaipur 302006"));
        inSheet(cart, 2, 1, R.id.img_delete);
        idleUntil(() -> addresses().size() == 1);
    }

    @Test
    public void aProductThatNeedsAPrescriptionWaitsForAnImageThatTheNextOrderDoesNotReuse() throws Exception {
        cartLine("3", 1);
        Cart_Activity cart = start(Cart_Activity.class);
        // Medicine 3 makes the cart show its prescription section, and continuing without an image
        // is refused with a toast.
        idleUntil(() -> cart.findViewById(R.id.lnyr_prescription).getVisibility() == View.VISIBLE);
        tap(cart, R.id.tv_continue);
        assertEquals("Please upload prescription", ShadowToast.getTextOfLatestToast());

        tap(cart, R.id.btn_upload_prescription);
        // The negative button of the upload choice leads to a gallery pick intent.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleUntil(() -> shadowOf(cart).peekNextStartedActivity() != null);
        Intent gallery = shadowOf(cart).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // Inserts a MediaStore row, reads its DATA path and writes that file, so the picked image
        // has bytes the cart can upload.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "prescription.jpg");
        Uri picked = cart.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (Cursor c = cart.getContentResolver().query(picked, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            Path file = Paths.get(c.getString(0)); // the gallery's file of the picked image
            Files.createDirectories(file.getParent());
            Files.write(file, "a prescription".getBytes());
        }
        shadowOf(cart).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        tap(cart, R.id.tv_continue);
        idleUntil(() -> state().cart("1").size() == 0);
        // The order's prescription URL ends in the stored file's name, and that file holds exactly
        // the bytes written above.
        String url = state().orders("1").get(0).getAsJsonObject().get("prescription").getAsString();
        assertArrayEquals("a prescription".getBytes(), state().file(url.substring(url.lastIndexOf('/') + 1)));

        // A second order from a fresh cart with medicine 1 gets an empty prescription, so the
        // earlier image is not reused.
        cartLine("1", 1);
        Cart_Activity next = start(Cart_Activity.class);
        idleUntil(() -> text(next, R.id.txt_mrp).equals("Price (1 Item)"));
        tap(next, R.id.tv_continue);
        idleUntil(() -> state().orders("1").size() == 2);
        assertEquals("", state().orders("1").get(1).getAsJsonObject().get("prescription").getAsString());
    }

    @Test
    public void aPromoCodeIsRemovedAndOneWhoseRuleFailsShowsTheServersMessage() throws Exception {
        cartLine("5", 2);
        // Seeds promo 1 as already applied to user 1: two of medicine 5 cost 410 with it and 460
        // without it, so the code is worth 50.
        state().users.get("1").addProperty("promo", "1");
        Cart_Activity cart = start(Cart_Activity.class);
        idleUntil(() -> text(cart, R.id.tv_payable_amt).equals("₹ 410.00"));
        // With a code applied, the offer tap removes it.
        tap(cart, R.id.tv_avail_offer);
        idleUntil(() -> text(cart, R.id.tv_promocode).equals("Choose a promo code"));
        assertEquals("₹ 460.00", text(cart, R.id.tv_payable_amt));

        tap(cart, R.id.tv_avail_offer);
        Promocode_Activity promo = next(cart, Promocode_Activity.class);
        idleUntil(() -> count(promo, R.id.rclyr_promocode) == 2);
        // Row 1's code fails a server rule: the server's message shows as a toast, the promo
        // screen stays open, and the stored promo stays empty.
        tapRow(promo, R.id.rclyr_promocode, 1, R.id.tv_apply);
        idleUntil(() -> "HEALTH10 needs a cart of ₹ 1000 or more".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(promo.isFinishing());
        assertEquals("", state().users.get("1").get("promo").getAsString());
    }

    @Test
    public void aCategoryOfThePharmacyListsOnlyItsMedicines() throws Exception {
        // Pharmacy 50 lists four categories, with Antibiotics in row 1; tapping it lists only that
        // category's two medicines.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Pharmacy_Detail_Activity.class)
                .putExtra("name", "Phar").putExtra("pid", "50");
        Pharmacy_Detail_Activity pharmacy = Robolectric.buildActivity(Pharmacy_Detail_Activity.class, intent).setup().get();
        idleUntil(() -> count(pharmacy, R.id.rclyrview) == 4);
        View antibiotics = row(pharmacy, R.id.rclyrview, 1);
        assertEquals("Antibiotics", text(antibiotics, R.id.tv_disease_name));
        antibiotics.findViewById(R.id.card_disease).performClick();
        Medicine_Activity medicines = next(pharmacy, Medicine_Activity.class);
        idleUntil(() -> count(medicines, R.id.rclyr_medicines) == 2);
        assertEquals("Amoxicillin 500mg", text(row(medicines, R.id.rclyr_medicines, 0), R.id.tv_medicine_name));
        assertEquals("Azithromycin 250mg", text(row(medicines, R.id.rclyr_medicines, 1), R.id.tv_medicine_name));
    }
}
