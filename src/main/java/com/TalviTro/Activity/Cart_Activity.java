/*
 * Shows the user's cart as fetched from the server, with its price breakdown, promo code state,
 * delivery address and prescription upload, and drives checkout. Every server request goes through
 * rest, which calls back into onResponse with the parsed body. onResponse branches on the body's
 * model type, and most successful changes (quantity, promo removal, default or added address) end
 * by calling Cart_Details again, so the screen is rebuilt from server data. Results from the promo
 * screen, camera, gallery and place picker return through onActivityResult, keyed by request code.
 * Ordering is two chained requests, Place_Order then Confirm_Order with the returned order id,
 * followed by a thank-you dialog.
 */
package com.TalviTro.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Adapter.Address_Adapter;
import com.TalviTro.Adapter.Carts_Adapter;
import com.TalviTro.Interface.CartUpdateInterface;
import com.TalviTro.Interface.MakeDefaultAddInterface;
import com.TalviTro.Models.Add_Address_Model;
import com.TalviTro.Models.Add_To_Card_Model;
import com.TalviTro.Models.Address_Model;
import com.TalviTro.Models.Cart_Details_Model;
import com.TalviTro.Models.Confirm_Order_Model;
import com.TalviTro.Models.Default_Add_Model;
import com.TalviTro.Models.Place_Order_Model;
import com.TalviTro.Models.Remove_Promo_Model;
import com.TalviTro.R;
import com.TalviTro.Rest.Rest;
import com.TalviTro.pref.Config;
import com.TalviTro.pref.SessionManager;
import com.TalviTro.utils.Utils;
import com.google.android.libraries.places.api.Places;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vanillaplacepicker.data.VanillaAddress;
import com.vanillaplacepicker.presentation.builder.VanillaPlacePicker;
import com.vanillaplacepicker.utils.MapType;
import com.vanillaplacepicker.utils.PickerLanguage;
import com.vanillaplacepicker.utils.PickerType;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementing Callback<Object> makes this activity the single receiver of every Rest reply. The
 * two interfaces let the cart and address adapters call back into it for quantity changes and
 * address actions.
 */
public class Cart_Activity extends AppCompatActivity implements View.OnClickListener, Callback<Object>, MakeDefaultAddInterface, CartUpdateInterface {
    RecyclerView rclyr_my_cart, rclyr_address;
    TextView tv_payable_amt, tv_total_amt, tv_continue, txt_mrp, tv_med_mrp, tv_medicine_discount;
    String cat_id = "";
    TextView tv_avail_offer;
    private Rest rest;
    Carts_Adapter carts_adapter;
    ImageView img_back;
    FloatingActionButton fab;
    com.getbase.floatingactionbutton.FloatingActionButton fabFilter;
    com.getbase.floatingactionbutton.FloatingActionButton fabMap;
    TextView tv_tax_title, tv_tax_amount, tv_delivery_charge, tv_promocode, tv_promo_msg, tv_close, tv_add_address, tv_add_address_btm, tv_dflt_address;
    private ArrayList<Cart_Details_Model.Data.Products> cart_Item_List;
    private ArrayList<Address_Model.Data> address_List;
    Address_Adapter address_adapter;
    TextView tv_change_address;
    /**
     * Text of the current delivery address, where empty means none has been chosen. Checkout
     * refuses to order while it is empty. It is set from the cart reply or from a newly picked
     * place.
     */
    String dflt_address = "";
    private Button btn_upload_prescription;
    /**
     * The camera and gallery request codes must differ from 1 (promo screen) and 100 (place
     * picker), because onActivityResult also dispatches on those two values.
     */
    private static final int CAPTURE_IMAGE = 1000;
    private static final int SELECT_IMAGE = 10000;
    BottomSheetDialog bottomSheetDialog;
    Context context;
    static Uri imageUri;
    /**
     * True when no product needs a prescription or an image has been picked. Because it is static,
     * its value is shared by all instances of this activity and outlives any single instance.
     */
    private static boolean imageSelected = true;
    RelativeLayout rltv_empty;
    ImageView img_uploaded_prescription, img_search;
    /**
     * Filesystem path read from the MediaStore DATA column of the chosen prescription image. It is
     * sent with Place_Order and stays empty if no image was picked.
     */
    String picturePath = "";
    Bitmap receivedImageBitmap;
    LinearLayout lnyr_prescription;
    EditText edt_search;
    private int AUTOCOMPLETE_REQUEST_CODE = 1;
    /**
     * The last coordinates saved in the session, used to centre the place picker. They go through
     * Double.parseDouble, so they must hold numbers when the picker opens.
     */
    String latitude = "", lngtitude = "";
    /**
     * Id of the address last acted on through MakeDefault. An edit picked in the place picker is
     * sent against this id.
     */
    String add_ID = "";
    String promocode = "", promo_id = "";
    /**
     * Last action code from MakeDefault (1, 2 or 3), or 0 after the sheet's add button. The place
     * picker result reads it to choose between updating and adding an address.
     */
    int add_sts = 0;

    /**
     * Binds the views and click listeners, initialises the Places SDK with the key from resources,
     * loads the session coordinates, then starts the first cart and address fetch. rest must exist
     * before Cart_Details runs, and it receives this both as its context and as its callback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_my_cart);
        rest = new Rest(this, this);
        context = this;
        Places.initialize(getApplicationContext(), getResources().getString(R.string.google_place_api));
        Places.createClient(this);
        img_back = findViewById(R.id.img_back);
        rclyr_my_cart = findViewById(R.id.rclyr_my_cart);
        tv_payable_amt = findViewById(R.id.tv_payable_amt);
        tv_total_amt = findViewById(R.id.tv_total_amt);
        tv_continue = findViewById(R.id.tv_continue);
        txt_mrp = findViewById(R.id.txt_mrp);
        tv_med_mrp = findViewById(R.id.tv_med_mrp);
        tv_medicine_discount = findViewById(R.id.tv_medicine_discount);
        tv_avail_offer = findViewById(R.id.tv_avail_offer);
        tv_promocode = findViewById(R.id.tv_promocode);
        tv_promo_msg = findViewById(R.id.tv_promo_msg);
        tv_tax_title = findViewById(R.id.tv_tax_title);
        tv_tax_amount = findViewById(R.id.tv_tax_amount);
        tv_delivery_charge = findViewById(R.id.tv_delivery_charge);
        tv_add_address = findViewById(R.id.tv_add_address);
        tv_change_address = findViewById(R.id.tv_change_address);
        rltv_empty = findViewById(R.id.rltv_empty);
        img_uploaded_prescription = findViewById(R.id.img_uploaded_prescription);
        lnyr_prescription = findViewById(R.id.lnyr_prescription);
        btn_upload_prescription = findViewById(R.id.btn_upload_prescription);
        btn_upload_prescription.setOnClickListener(this);
        img_back.setOnClickListener(this);
        tv_continue.setOnClickListener(this);
        tv_avail_offer.setOnClickListener(this);
        tv_add_address.setOnClickListener(this);
        tv_change_address.setOnClickListener(this);
        rclyr_my_cart.setLayoutManager(new LinearLayoutManager(this));
        latitude = SessionManager.getLast_Lat(this);
        lngtitude = SessionManager.getLast_Lng(this);
        Cart_Details();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sends two requests under one progress dialog. Each reply dismisses the dialog at the top of
     * onResponse, so it closes when the first reply arrives. The cart reply rebuilds the totals,
     * and the address reply rebuilds the adapter used by the address sheet.
     */
    private void Cart_Details() {
        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        rest.Cart_Details(Config.getUserid());
        rest.View_Addresses(Config.getUserid());
    }

    /**
     * picturePath is sent as it stands, which is empty when no prescription was chosen. A
     * status-200 reply chains straight into Confirm_Order.
     */
    private void Place_Order() {
        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        rest.Place_Order(Config.getUserid(), "1", picturePath);
    }

    /**
     * id is the order id taken from the Place_Order reply. A status-200 reply opens the thank-you
     * dialog.
     */
    private void Confirm_Order(String id, String pmts) {
        rest.ShowDialogue("Confirming your order...");
        rest.Confirm_Order(Config.getUserid(), id, pmts);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_upload_prescription:
                // The dialog cannot be cancelled and has only the two source buttons, so the user
                // must choose camera or gallery. The result arrives in onActivityResult under
                // CAPTURE_IMAGE or SELECT_IMAGE.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Please select a source").setCancelable(false)
                        .setPositiveButton("Camera", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                                Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // Starting the capture is guarded so that a failure, such as no
                                // app handling ACTION_IMAGE_CAPTURE, is printed instead of
                                // crashing the screen.
                                try {
                                    startActivityForResult(camera_intent, CAPTURE_IMAGE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).setNegativeButton("Gallery", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                        startActivityForResult(intent, SELECT_IMAGE);
                    }

                });
                AlertDialog dialog = builder.create();
                dialog.show();
                break;

            case R.id.img_back:
                onBackPressed();
                break;
            // Opens the sheet only while the placeholder "Select Address" is shown. Once an
            // address is set, tv_change_address opens the sheet instead.
            case R.id.tv_add_address:
                if (tv_add_address.getText().toString().trim().equalsIgnoreCase("Select Address")) {
                    FilterBottomSheetDialog(this);
                }
                break;
            case R.id.tv_change_address:
                FilterBottomSheetDialog(this);
                break;
            case R.id.tv_continue:
                // Checks run in order, address first and then prescription. For example, with an
                // address set, a product needing a prescription and no image picked, imageSelected
                // is false, so the user sees the upload toast and no order is sent.
                if (dflt_address.isEmpty() || dflt_address.equalsIgnoreCase("")) {
                    Utils.showToast(Cart_Activity.this, "Please select delivery address.");
                } else {
                    if (!imageSelected) {
                        Utils.showToast(Cart_Activity.this, "Please upload prescription");
                    } else if (imageSelected && !dflt_address.isEmpty()) {
                        Place_Order();
                    }

                }
                break;
            case R.id.tv_avail_offer:
                // The label doubles as state. "Remove" means a promo is applied, so a tap removes
                // it. Any other text opens Promocode_Activity with request code 1, whose result is
                // handled in onActivityResult.
                if (tv_avail_offer.getText().toString().trim().equalsIgnoreCase("Remove")) {
                    rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
                    rest.Remove_promocode(Config.getUserid());
                    // The label changes at once, before the server answers. The cart reload that
                    // follows a successful reply sets the label again from the server's promo
                    // code; a refusal puts "Remove" back.
                    tv_avail_offer.setText("Avail Offers");
                } else {
                    startActivityForResult(new Intent(this, Promocode_Activity.class), 1);
                }
                break;
        }
    }

    /**
     * The progress dialog is dismissed for every reply. A response that is not successful gets no
     * further handling. Which branch runs depends on the runtime class of the body, so each Rest
     * call must deserialise to its own model type.
     */
    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        rest.dismissProgressdialog();
        if (response.isSuccessful()) {
            Object obj = response.body();
            if (obj instanceof Cart_Details_Model) {
                Cart_Details_Model model = (Cart_Details_Model) obj;
                // A status of 200 in the body means success. Any other status shows the empty-cart
                // layout and toasts the server message.
                if (model.getStatus() == 200) {
                    // The prescription panel is hidden and imageSelected reset before the products
                    // are scanned, so both are recomputed on every reload.
                    lnyr_prescription.setVisibility(View.GONE);
                    imageSelected = true;
                    rltv_empty.setVisibility(View.GONE);
                    cart_Item_List = (ArrayList<Cart_Details_Model.Data.Products>) model.getData().getProducts();
                    carts_adapter = new Carts_Adapter(this, cart_Item_List, this);
                    rclyr_my_cart.setAdapter(carts_adapter);
                    // Builds the count label, so 1 gives "Price (1 Item)" and 3 gives "Price (3
                    // Items)". A count of 0 also takes the singular form.
                    if (model.getData().getTotal_item() > 1) {
                        txt_mrp.setText("Price (" + model.getData().getTotal_item() + " Items)");
                    } else {
                        txt_mrp.setText("Price (" + model.getData().getTotal_item() + " Item)");
                    }
                    // The price before discount is rebuilt as total_amount plus discounted_amount,
                    // so "450" and "50" show ₹ 500.00. All amounts arrive as strings, and
                    // Double.parseDouble throws on null or non-numeric text.
                    double med_mrp = Double.parseDouble(model.getData().getTotal_amount()) + Double.parseDouble(model.getData().getDiscounted_amount());
                    tv_med_mrp.setText("₹ " + String.format("%.2f", med_mrp));
                    tv_delivery_charge.setText("₹ " + String.format("%.2f", Double.parseDouble(model.getData().getDelivery_amount())));
                    tv_medicine_discount.setText("- ₹ " + String.format("%.2f", Double.parseDouble(model.getData().getDiscounted_amount())));
                    tv_payable_amt.setText("₹ " + String.format("%.2f", Double.parseDouble(model.getData().getFinal_total())));
                    tv_total_amt.setText("Total Amount: ₹ " + String.format("%.2f", Double.parseDouble(model.getData().getFinal_total())));
                    // A single product with prescription_status "1" is enough to show the upload
                    // panel and block checkout.
                    for (int k = 0; model.getData().getProducts().size() > k; k++) {
                        String psc_status = model.getData().getProducts().get(k).getPrescription_status().toString();
                        if (psc_status.equals("1")) {
                            lnyr_prescription.setVisibility(View.VISIBLE);
                            imageSelected = false;
                        }
                    }

                    // An image already shown in the prescription view counts as uploaded, so a
                    // reload after picking one does not block checkout again.
                    if (img_uploaded_prescription.getDrawable() != null)
                        imageSelected = true;

                    // The tax rows show only when the amount is above zero.
                    if (Double.parseDouble(model.getData().getTax_amount()) > 0) {
                        tv_tax_title.setText(model.getData().getTax_title());
                        tv_tax_amount.setText(model.getData().getTax_amount());
                        tv_tax_title.setVisibility(View.VISIBLE);
                        tv_tax_amount.setVisibility(View.VISIBLE);
                    } else {
                        tv_tax_title.setVisibility(View.GONE);
                        tv_tax_amount.setVisibility(View.GONE);
                    }
                    // A non-empty promo code from the server sets the applied state and the
                    // "Remove" label. An empty one resets the row to its default text.
                    if (!model.getData().getPromo_code().isEmpty()) {
                        tv_promocode.setText(model.getData().getPromo_code());
                        tv_avail_offer.setText("Remove");
                        tv_promo_msg.setVisibility(View.VISIBLE);
                        tv_promo_msg.setText("Promocode Applied (Discount ₹ " + model.getData().getPromo_amount() + ")");
                    } else {
                        tv_promocode.setText("Choose a promo code");
                        tv_avail_offer.setText("Avail Offers");
                        tv_promo_msg.setVisibility(View.GONE);
                    }
                    // A non-empty server address becomes dflt_address. An empty one only resets
                    // the labels and leaves dflt_address as it was.
                    if (model.getData().getAddress().isEmpty() || model.getData().getAddress().equalsIgnoreCase("")) {

                        tv_add_address.setText("Select Address");
                        tv_change_address.setVisibility(View.GONE);
                    } else {
                        dflt_address = model.getData().getAddress();
                        tv_add_address.setText(model.getData().getAddress());
                        tv_change_address.setVisibility(View.VISIBLE);
                    }
                    Log.d("vndnkvn", model.getMessage());
                } else {
                    rltv_empty.setVisibility(View.VISIBLE);
                    Utils.showToast(Cart_Activity.this, model.getMessage());
                }
            } else if (obj instanceof Remove_Promo_Model) {
                Remove_Promo_Model model = (Remove_Promo_Model) obj;
                if (model.getStatus() == 200) {
                    Cart_Details();
                    Utils.showToast(Cart_Activity.this, model.getMessage());
                } else {
                    tv_avail_offer.setText("Remove");
                    Utils.showToast(Cart_Activity.this, model.getMessage());
                }
            } else if (obj instanceof Add_To_Card_Model) {
                Add_To_Card_Model model = (Add_To_Card_Model) obj;
                if (model.getStatus() == 200) {
                    Cart_Details();
                }
            } else if (obj instanceof Address_Model) {
                Address_Model model = (Address_Model) obj;
                if (model.getStatus() == 200) {
                    address_List = (ArrayList<Address_Model.Data>) model.getData();
                    address_adapter = new Address_Adapter(this, address_List, this);
                }
            } else if (obj instanceof Default_Add_Model) {
                Default_Add_Model model = (Default_Add_Model) obj;
                if (model.getStatus() == 200) {
                    Cart_Details();
                }
            } else if (obj instanceof Add_Address_Model) {
                Add_Address_Model model = (Add_Address_Model) obj;
                if (model.getStatus() == 200) {
                    Cart_Details();
                }
            } else if (obj instanceof Place_Order_Model) {
                Place_Order_Model model = (Place_Order_Model) obj;
                if (model.getStatus() == 200) {
                    Confirm_Order("" + model.getData().getOrder_id(), "1");
                }
            } else if (obj instanceof Confirm_Order_Model) {
                Confirm_Order_Model model = (Confirm_Order_Model) obj;
                if (model.getStatus() == 200) {
                    showCustomDialog(context);
                }
            } else {
                Log.d("dfdjhfhsd", "fjsjfjd");
            }
        }
    }

    /**
     * A transport failure only closes the progress dialog, so the screen keeps its last state and
     * shows no message.
     */
    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        rest.dismissProgressdialog();
    }

    /**
     * Code 1 is the promo screen. All other codes are handled only for RESULT_OK with non-null
     * data, and then dispatched as 100 (place picker), CAPTURE_IMAGE or SELECT_IMAGE.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // The chosen promo is shown at once and the cart is then reloaded. promo_id is
                // replaced only when the returned id is non-empty.
                promocode = data.getStringExtra("promocode");
                if (!data.getStringExtra("promoID").isEmpty()) {
                    promo_id = data.getStringExtra("promoID");
                }
                if (!promocode.isEmpty()) {
                    tv_promocode.setText(promocode);
                    tv_avail_offer.setText("Remove");
                    tv_promo_msg.setVisibility(View.VISIBLE);
                }
                Cart_Details();
            }
        } else {

            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // Code 100 comes from the place picker. add_sts, set by MakeDefault and reset by
                    // the sheet's add button, decides whether the picked place updates the address
                    // add_ID (when it is 2) or adds a new address.
                    if (requestCode == 100) {
                        VanillaAddress vanillaAddress = VanillaPlacePicker.Companion.onActivityResult(data);
                        if (vanillaAddress.getFormattedAddress() != null) {
                            if (add_sts == 2) {
                                rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
                                rest.Update_Address(Config.getUserid(), vanillaAddress.getFormattedAddress(), "" + String.valueOf(Objects.requireNonNull(vanillaAddress.getLatitude())),
                                        "" + String.valueOf(Objects.requireNonNull(vanillaAddress.getLongitude())), vanillaAddress.getFormattedAddress(), add_ID);
                            } else {
                                rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
                                rest.Add_Address(Config.getUserid(), vanillaAddress.getFormattedAddress(), "" + String.valueOf(Objects.requireNonNull(vanillaAddress.getLatitude())),
                                        "" + String.valueOf(Objects.requireNonNull(vanillaAddress.getLongitude())), vanillaAddress.getFormattedAddress());
                                // The new address is set locally straight away, so checkout is
                                // unlocked before the server replies. The update branch changes no
                                // local text.
                                dflt_address = vanillaAddress.getFormattedAddress();
                                tv_add_address.setText(vanillaAddress.getFormattedAddress());
                                tv_change_address.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (requestCode == CAPTURE_IMAGE && resultCode == Activity.RESULT_OK) {
                        // Without an output URI the camera returns only a small bitmap in the
                        // "data" extra. It is inserted into MediaStore through getImageUri to get
                        // a row whose DATA column supplies picturePath.
                        Bitmap photo = (Bitmap) data.getExtras().get("data");
                        imageSelected = true;
                        Uri tempUri = getImageUri(getApplicationContext(), photo);
                        String[] projection = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getContentResolver().query(tempUri, projection, null, null, null);
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(projection[0]);
                        picturePath = cursor.getString(columnIndex);
                        cursor.close();
                        img_uploaded_prescription.setImageBitmap(photo);
                    } else if (requestCode == SELECT_IMAGE && resultCode == Activity.RESULT_OK) {
                        // The gallery returns a content URI. Its DATA column is resolved to a file
                        // path, which is then decoded for the preview.
                        Uri selectedImage = data.getData();
                        imageSelected = true;
                        String[] projection = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getContentResolver().query(selectedImage, projection, null, null, null);
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(projection[0]);
                        picturePath = cursor.getString(columnIndex);
                        cursor.close();
                        receivedImageBitmap = BitmapFactory.decodeFile(picturePath);
                        img_uploaded_prescription.setImageBitmap(receivedImageBitmap);
                    }
                }
            }
        }
    }

    /**
     * Inserts the bitmap into the shared MediaStore image collection with the title "Title" and
     * returns the content URI of the new row, built from the string insertImage returns.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Called by Carts_Adapter when a quantity changes, with the quantity passed on as a string.
     * The Add_To_Card_Model reply triggers a cart reload.
     */
    @Override
    public void UpdateCart_Item(String mid, String qty, String ph_id) {
        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        rest.Add_To_Cart(Config.getUserid(), mid, "2", ph_id, "" + qty);
    }

    /**
     * Builds a new sheet on each call and keeps it in bottomSheetDialog so MakeDefault can close
     * it. The sheet shows dflt_address and the adapter from the latest address reply, which is
     * still null if that reply has not arrived.
     */
    public void FilterBottomSheetDialog(Context context) {
        bottomSheetDialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme1);
        final View dialogView = getLayoutInflater().inflate(R.layout.layout_address_btm, null);
        bottomSheetDialog.setContentView(dialogView);
        tv_close = dialogView.findViewById(R.id.tv_close);
        tv_add_address_btm = dialogView.findViewById(R.id.tv_add_address_btm);
        tv_dflt_address = dialogView.findViewById(R.id.tv_dflt_address);
        rclyr_address = dialogView.findViewById(R.id.rclyr_address);
        rclyr_address.setLayoutManager(new LinearLayoutManager(this));
        tv_dflt_address.setText(dflt_address);
        rclyr_address.setAdapter(address_adapter);
        bottomSheetDialog.setOnDismissListener(dialogInterface -> {
            bottomSheetDialog.dismiss();
        });
        tv_close.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
        });
        // Resetting add_sts to 0 makes the picker result add a new address rather than edit
        // add_ID.
        tv_add_address_btm.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            add_sts = 0;
            VanillaPlacePicker.Builder builder = new VanillaPlacePicker.Builder(this);
            // The map opens at the last session coordinates and starts in autocomplete mode. Its
            // result returns under request code 100.
            Intent intent = builder.withLocation(Double.parseDouble(latitude), Double.parseDouble(lngtitude))
                    .with(PickerType.MAP_WITH_AUTO_COMPLETE)
                    .setMapType(MapType.NORMAL)
                    .setPickerLanguage(PickerLanguage.ENGLISH)
                    .enableShowMapAfterSearchResult(true)
                    .build();
            startActivityForResult(intent, 100);
        });
        bottomSheetDialog.show();
    }

    /**
     * Adapter callback: sts 1 makes the address the default, 2 edits it through the place picker,
     * and 3 deletes it. Any other value only records id and sts. Every path dismisses
     * bottomSheetDialog, so the sheet must have been opened first.
     */
    @Override
    public void MakeDefault(String id, int sts) {
        add_ID = id;
        add_sts = sts;
        if (sts == 1) {
            rest.Make_Default_Addresses(Config.getUserid(), id);
        } else if (sts == 2) {
            VanillaPlacePicker.Builder builder = new VanillaPlacePicker.Builder(this);
            Intent intent = builder.withLocation(Double.parseDouble(latitude), Double.parseDouble(lngtitude))
                    .with(PickerType.MAP_WITH_AUTO_COMPLETE)
                    .setMapType(MapType.NORMAL)
                    .setPickerLanguage(PickerLanguage.ENGLISH)
                    .enableShowMapAfterSearchResult(true)
                    .build();
            startActivityForResult(intent, 100);
        } else if (sts == 3) {
            rest.Delete_Address(Config.getUserid(), id);
        }
        bottomSheetDialog.dismiss();
    }

    /**
     * The thank-you dialog is full width, centred and on a transparent background. Its button
     * starts Home_Activity with NEW_TASK and CLEAR_TASK, which clears the existing task so that
     * back cannot return to the cart. mContext is cast to Activity, so it must be one.
     */
    public void showCustomDialog(Context mContext) {
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = mInflater.inflate(R.layout.dialog_thank_you, null, false);
        Button btn_back_to_home = mView.findViewById(R.id.btn_back_to_home);
        ((Activity) mContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.setContentView(mView);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(R.color.transprent);
        window.setGravity(Gravity.CENTER);
        btn_back_to_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Cart_Activity.this, Home_Activity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                dialog.dismiss();
                Cart_Activity.this.startActivity(i);
            }
        });
        dialog.show();
    }
}
