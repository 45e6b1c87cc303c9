/*
 * Describes the app's server API as Retrofit endpoint declarations, which Retrofit turns into a
 * working implementation at runtime from the annotations alone. Each method sends a POST to a path
 * relative to the base URL of the Retrofit instance that creates it. The request body is either
 * form-encoded fields or multipart parts. Each method returns a Call whose body type is the model
 * class that the configured converter fills from the response. The interface holds no state; the
 * only link between methods is the identifying fields that many of them repeat, such as user_id,
 * create_id and app_type.
 */
package com.TalviTro.Rest;

import com.TalviTro.Models.Add_Address_Model;
import com.TalviTro.Models.Add_To_Card_Model;
import com.TalviTro.Models.Address_Model;
import com.TalviTro.Models.All_Search_Model;
import com.TalviTro.Models.App_Version_Model;
import com.TalviTro.Models.Apply_Promo_Model;
import com.TalviTro.Models.Blog_Details_Model;
import com.TalviTro.Models.Blog_List_Model;
import com.TalviTro.Models.Booking_Detail_Model;
import com.TalviTro.Models.CMS_Model;
import com.TalviTro.Models.Cart_Details_Model;
import com.TalviTro.Models.Confirm_Booking_Model;
import com.TalviTro.Models.Confirm_Order_Model;
import com.TalviTro.Models.Default_Add_Model;
import com.TalviTro.Models.Doctors_Details_Model;
import com.TalviTro.Models.Dr_List_Model;
import com.TalviTro.Models.Full_Body_Model;
import com.TalviTro.Models.HealthCareList_Model;
import com.TalviTro.Models.Health_Record_Model;
import com.TalviTro.Models.Healthcare_Details_Model;
import com.TalviTro.Models.HomeHealthPackage_Model;
import com.TalviTro.Models.Home_Health_Model;
import com.TalviTro.Models.Home_Services_Model;
import com.TalviTro.Models.Hospital_Details_Model;
import com.TalviTro.Models.Hospital_Dr_Model;
import com.TalviTro.Models.Hospital_Offer_Model;
import com.TalviTro.Models.Inbox_Model;
import com.TalviTro.Models.Lab_Detail_Model;
import com.TalviTro.Models.Lab_List_Model;
import com.TalviTro.Models.Medicine_Cat_Model;
import com.TalviTro.Models.Medicine_Details_Model;
import com.TalviTro.Models.Medicine_Model;
import com.TalviTro.Models.Mobile_Model;
import com.TalviTro.Models.Pharmacy_Details_Model;
import com.TalviTro.Models.Pharmacy_List_Model;
import com.TalviTro.Models.Place_Order_Model;
import com.TalviTro.Models.Procedure_Model;
import com.TalviTro.Models.Promocode_Model;
import com.TalviTro.Models.Radiology_Model;
import com.TalviTro.Models.Remove_Promo_Model;
import com.TalviTro.Models.Speciality_Model;
import com.TalviTro.Models.Test_Details_Model;
import com.TalviTro.Models.Upload_Prescription;
import com.TalviTro.Models.View_Booking_Model;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Every parameter here is a String, so numeric values such as coordinates, offsets, quantities and
 * ids must be formatted by the caller before the call. A returned Call sends nothing until execute
 * or enqueue runs, and each Call instance can run only once; a retry needs clone().
 */
public interface RestService {

    /**
     * Sends only what the caller puts into the map: each key becomes a part name and each
     * RequestBody its content. Retrofit rejects a null key or value in a part map when it builds
     * the request, so every entry must be non-null.
     */
    @Multipart
    @POST("customers/otp")
    Call<Mobile_Model> Send_Otp(@PartMap HashMap<String, RequestBody> map);

    /**
     * With FormUrlEncoded, Retrofit leaves out any Field whose argument is null rather than
     * sending an empty value. The server then sees that field as absent, so callers must decide
     * between null and "" on purpose.
     */
    @FormUrlEncoded
    @POST("customers/save-profile")
    Call<Mobile_Model> Create_Account(@Field("cid") String cid,
                                      @Field("first_name") String first_name,
                                      @Field("last_name") String last_name,
                                      @Field("email") String email,
                                      @Field("device_id") String device_id,
                                      @Field("device_token") String device_token,
                                      @Field("device_type") String device_type,
                                      @Field("create_id") String create_id,
                                      @Field("app_type") String app_type);

    /**
     * Location is sent as two separate text fields. For example, passing latitude "12.97" and
     * longitude "77.59" produces latitude=12.97&longitude=77.59 in the form body. The response is
     * parsed into Dr_List_Model, the same type Search_Dr_Data returns.
     */
    @FormUrlEncoded
    @POST("customers/doctors-list")
    Call<Dr_List_Model> Dr_Data(@Field("user_id") String user_id,
                                @Field("cid") String cid,
                                @Field("create_id") String create_id,
                                @Field("app_type") String app_type,
                                @Field("latitude") String latitude,
                                @Field("longitude") String longitude);

    /**
     * Sends the same location fields as the other list calls, but unlike Dr_Data it sends no cid.
     */
    @FormUrlEncoded
    @POST("customers/pharmacy-list")
    Call<Pharmacy_List_Model> Pharmacy_Data(@Field("user_id") String user_id,
                                            @Field("create_id") String create_id,
                                            @Field("app_type") String app_type,
                                            @Field("latitude") String latitude,
                                            @Field("longitude") String longitude);

    /**
     * The pid chosen from a pharmacy list is sent so the server returns that one pharmacy's
     * details.
     */
    @FormUrlEncoded
    @POST("customers/pharmacy-details")
    Call<Pharmacy_Details_Model> Pharmacy_details(@Field("user_id") String user_id,
                                                  @Field("pid") String pid,
                                                  @Field("create_id") String create_id,
                                                  @Field("app_type") String app_type);

    /**
     * Same field set as Pharmacy_Data, posted to the lab list path and parsed as Lab_List_Model.
     */
    @FormUrlEncoded
    @POST("customers/labs-list")
    Call<Lab_List_Model> Lab_Data(@Field("user_id") String user_id,
                                  @Field("create_id") String create_id,
                                  @Field("app_type") String app_type,
                                  @Field("latitude") String latitude,
                                  @Field("longitude") String longitude);

    /**
     * The id field here is lid, not pid, so reusing a pharmacy call pattern means renaming the
     * field.
     */
    @FormUrlEncoded
    @POST("customers/labs-details")
    Call<Lab_Detail_Model> Lab_details(@Field("user_id") String user_id,
                                       @Field("lid") String lid,
                                       @Field("create_id") String create_id,
                                       @Field("app_type") String app_type);

    /**
     * Same user, client and location fields as the other nearby-list endpoints, with the result
     * parsed into HealthCareList_Model.
     */
    @FormUrlEncoded
    @POST("customers/healthcare-list")
    Call<HealthCareList_Model> HealthCare_Data(@Field("user_id") String user_id,
                                               @Field("create_id") String create_id,
                                               @Field("app_type") String app_type,
                                               @Field("latitude") String latitude,
                                               @Field("longitude") String longitude);
    /**
     * Selects one home-healthcare provider by hhid; the same hhid key is what HealthPackage_Data
     * sends to list that provider's packages.
     */
    @FormUrlEncoded
    @POST("customers/healthcare-details")
    Call<Healthcare_Details_Model> Healthcare_Details(@Field("user_id") String user_id,
                                       @Field("hhid") String hhid,
                                       @Field("create_id") String create_id,
                                       @Field("app_type") String app_type);
    /**
     * Packages are requested per provider through hhid, which comes last in this signature, unlike
     * the detail calls where the id follows user_id.
     */
    @FormUrlEncoded
    @POST("customers/packages-list")
    Call<HomeHealthPackage_Model> HealthPackage_Data(@Field("user_id") String user_id,
                                                           @Field("create_id") String create_id,
                                                           @Field("app_type") String app_type,
                                                           @Field("hhid") String hhid);
    /**
     * Takes no location or id, only the three identifying fields.
     */
    @FormUrlEncoded
    @POST("customers/specialization")
    Call<Speciality_Model> Dr_Specialization(@Field("user_id") String user_id,
                                             @Field("create_id") String create_id,
                                             @Field("app_type") String app_type);

    /**
     * Shares its path with RadioLogy_Test; only the type value tells the server which test group
     * to return. The response is parsed as Full_Body_Model, so a type that returns a different
     * shape would not map onto this class.
     */
    @FormUrlEncoded
    @POST("customers/view-tests")
    Call<Full_Body_Model> Full_Body_Check(@Field("user_id") String user_id,
                                          @Field("type") String type,
                                          @Field("create_id") String create_id,
                                          @Field("app_type") String app_type);

    /**
     * Same request as Full_Body_Check with a different result class. The caller must pass a type
     * that fits Radiology_Model, since nothing here ties the type value to the model.
     */
    @FormUrlEncoded
    @POST("customers/view-tests")
    Call<Radiology_Model> RadioLogy_Test(@Field("user_id") String user_id,
                                         @Field("type") String type,
                                         @Field("create_id") String create_id,
                                         @Field("app_type") String app_type);

    /**
     * Posts the nearby-list field set to the home-service path and parses the result as
     * Home_Services_Model.
     */
    @FormUrlEncoded
    @POST("customers/home-service")
    Call<Home_Services_Model> Home_services(@Field("user_id") String user_id,
                                            @Field("create_id") String create_id,
                                            @Field("app_type") String app_type,
                                            @Field("latitude") String latitude,
                                            @Field("longitude") String longitude);

    /**
     * The response is parsed into Confirm_Booking_Model, the same class the health-record uploads
     * use, so its handler reads that class's fields. No email is sent, so only the two name fields
     * can change through this call.
     */
    @FormUrlEncoded
    @POST("customers/update-profile")
    Call<Confirm_Booking_Model> Update_Profile(@Field("user_id") String user_id,
                                               @Field("first_name") String first_name,
                                               @Field("last_name") String last_name,
                                               @Field("create_id") String create_id,
                                               @Field("app_type") String app_type);

    /**
     * Lists the doctors of the hospital selected by hid, parsed as Hospital_Dr_Model.
     */
    @FormUrlEncoded
    @POST("customers/hospitals-doctors")
    Call<Hospital_Dr_Model> Hospital_Doctors(@Field("user_id") String user_id,
                                             @Field("hid") String hid,
                                             @Field("create_id") String create_id,
                                             @Field("app_type") String app_type);

    /**
     * Uses the same hid and identifying fields as Hospital_Doctors, but a different path and
     * result class.
     */
    @FormUrlEncoded
    @POST("customers/hospitals-procedures")
    Call<Procedure_Model> Hospital_Procedures(@Field("user_id") String user_id,
                                              @Field("hid") String hid,
                                              @Field("create_id") String create_id,
                                              @Field("app_type") String app_type);

    /**
     * Fetches one test by test_id, parsed as Test_Details_Model.
     */
    @FormUrlEncoded
    @POST("customers/test-details")
    Call<Test_Details_Model> Test_Details(@Field("user_id") String user_id,
                                          @Field("test_id") String test_id,
                                          @Field("create_id") String create_id,
                                          @Field("app_type") String app_type);

    /**
     * Same fields as the other hid calls, posted to the hospital details path.
     */
    @FormUrlEncoded
    @POST("customers/hospitals-details")
    Call<Hospital_Details_Model> Hospital_Details(@Field("user_id") String user_id,
                                                  @Field("hid") String hid,
                                                  @Field("create_id") String create_id,
                                                  @Field("app_type") String app_type);

    /**
     * Selects a doctor by did.
     */
    @FormUrlEncoded
    @POST("customers/doctors-details")
    Call<Doctors_Details_Model> Doctor_details(@Field("user_id") String user_id,
                                               @Field("did") String did,
                                               @Field("create_id") String create_id,
                                               @Field("app_type") String app_type);

    /**
     * Selects one blog post by bid.
     */
    @FormUrlEncoded
    @POST("customers/blogs-details")
    Call<Blog_Details_Model> Blog_Details(@Field("user_id") String user_id,
                                          @Field("bid") String bid,
                                          @Field("create_id") String create_id,
                                          @Field("app_type") String app_type);

    /**
     * The blog list is requested with did, the same key Doctor_details uses, so the value passed
     * is a doctor id as far as this signature shows.
     */
    @FormUrlEncoded
    @POST("customers/blogs")
    Call<Blog_List_Model> Blog_List_Data(@Field("user_id") String user_id,
                                         @Field("did") String did,
                                         @Field("create_id") String create_id,
                                         @Field("app_type") String app_type);

    /**
     * Sends only the identifying fields, so the version data in App_Version_Model comes entirely
     * from the server.
     */
    @FormUrlEncoded
    @POST("customer/app-version")
    Call<App_Version_Model> App_Version(@Field("user_id") String user_id,
                                        @Field("create_id") String create_id,
                                        @Field("app_type") String app_type);

    /**
     * Both multipart upload methods post to the same path. Text fields go in the map and the file
     * travels as a prebuilt part whose name and filename are set by the caller when it creates the
     * MultipartBody.Part.
     */
    @Multipart
    @POST("customers/upload-healthrecords")
    Call<Confirm_Booking_Model> Confirm_Booking(@PartMap HashMap<String, RequestBody> map, @Part MultipartBody.Part file);

    /**
     * The request has the same shape as Confirm_Booking and parses into the same
     * Confirm_Booking_Model. Only the caller's map contents can tell the two uses apart on the
     * server.
     */
    @Multipart
    @POST("customers/upload-healthrecords")
    Call<Confirm_Booking_Model> Confirm_HealthPackBooking(@PartMap HashMap<String, RequestBody> map, @Part MultipartBody.Part file);

    /**
     * Unlike the multipart uploads, this one is plain form-encoded text with no file. Contact
     * details are sent as separate fields, and a null field is omitted.
     */
    @FormUrlEncoded
    @POST("customers/upload-homehealth")
    Call<Home_Health_Model> Upload_Home_Health(@Field("user_id") String user_id,
                                               @Field("full_name") String full_name,
                                               @Field("service") String service,
                                               @Field("mobile") String mobile,
                                               @Field("email") String email,
                                               @Field("create_id") String create_id,
                                               @Field("app_type") String app_type);

    /**
     * The extra app_for field sits next to app_type, and the server uses both to pick which
     * notifications to return.
     */
    @FormUrlEncoded
    @POST("customers/notifications")
    Call<Inbox_Model> Inbox_Data(@Field("user_id") String user_id,
                                 @Field("create_id") String create_id,
                                 @Field("app_type") String app_type,
                                 @Field("app_for") String app_for);

    /**
     * Lists records for the user without paging; records are added through the multipart uploads
     * above.
     */
    @FormUrlEncoded
    @POST("customers/view-records")
    Call<Health_Record_Model> My_Health_Records(@Field("user_id") String user_id,
                                                @Field("create_id") String create_id,
                                                @Field("app_type") String app_type);

    /**
     * Paging and filtering travel as text. For example, offset "0", mcatid "" and search "" send
     * all three keys with empty values, while passing null for mcatid or search drops those keys
     * from the body.
     */
    @FormUrlEncoded
    @POST("customers/medicine-list")
    Call<Medicine_Model> Medicine_List(@Field("user_id") String user_id,
                                       @Field("pid") String pid,
                                       @Field("offset") String offset,
                                       @Field("mcatid") String mcatid,
                                       @Field("search") String search);

    /**
     * Pages categories of one pharmacy (pid) by offset. A chosen category id is what Medicine_List
     * takes as mcatid.
     */
    @FormUrlEncoded
    @POST("customers/medicine-category")
    Call<Medicine_Cat_Model> Medicine_Cat(@Field("user_id") String user_id,
                                          @Field("pid") String pid,
                                          @Field("offset") String offset);

    /**
     * Only user_id is sent, so the server returns all of this user's addresses without paging.
     */
    @FormUrlEncoded
    @POST("customers/address")
    Call<Address_Model> View_Addresses(@Field("user_id") String user_id);

    /**
     * Content is chosen by type and lang together.
     */
    @FormUrlEncoded
    @POST("customers/cms")
    Call<CMS_Model> CMS_Page(@Field("type") String type,
                             @Field("lang") String lang,@Field("create_id") String create_id,@Field("app_type") String app_type);

    /**
     * full_address and address are sent as two separate fields alongside the coordinates; the
     * caller decides what text goes in each.
     */
    @FormUrlEncoded
    @POST("customers/add-address")
    Call<Add_Address_Model> Add_Address(@Field("user_id") String user_id,
                                        @Field("full_address") String full_address,
                                        @Field("latitude") String latitude,
                                        @Field("longitude") String longitude,
                                        @Field("address") String address);
    /**
     * item_type and item_source_id tell the server what kind of item item_id refers to and where
     * it comes from. Quantity is a string, so an amount of 2 is sent as "2".
     */
    @FormUrlEncoded
    @POST("customers/addtocart")
    Call<Add_To_Card_Model> Add_To_Cart(@Field("user_id") String user_id,
                                        @Field("item_id") String item_id,
                                        @Field("item_type") String item_type,
                                        @Field("item_source_id") String item_source_id,
                                        @Field("quantity") String quantity);

    /**
     * The add_id values come from the View_Addresses result.
     */
    @FormUrlEncoded
    @POST("customers/default-address")
    Call<Default_Add_Model> Make_Default_Addresses(@Field("user_id") String user_id,
                                                   @Field("add_id") String add_id);

    /**
     * Deleting reuses Add_Address_Model as its response type, the same class that add and update
     * return.
     */
    @FormUrlEncoded
    @POST("customers/delete-address")
    Call<Add_Address_Model> Delete_Address(@Field("user_id") String user_id,
                                           @Field("add_id") String add_id);

    /**
     * Has the same fields as Add_Address plus add_id, which picks the address to overwrite. The
     * order of the Java parameters must match at each call site, because all of them are Strings
     * and a swap still compiles.
     */
    @FormUrlEncoded
    @POST("customers/update-address")
    Call<Add_Address_Model> Update_Address(@Field("user_id") String user_id,
                                           @Field("full_address") String full_address,
                                           @Field("latitude") String latitude,
                                           @Field("longitude") String longitude,
                                           @Field("address") String address,
                                           @Field("add_id") String add_id);

    /**
     * The cart is read by user_id alone. Items are added through Add_To_Cart, and promo codes are
     * applied or removed against the same user.
     */
    @FormUrlEncoded
    @POST("customers/cartdetails")
    Call<Cart_Details_Model> Cart_Details(@Field("user_id") String user_id);

    /**
     * Fetches one medicine by mid.
     */
    @FormUrlEncoded
    @POST("customers/medicine-detail")
    Call<Medicine_Details_Model> Medicine_Details(@Field("user_id") String user_id,
                                                  @Field("mid") String mid);

    /**
     * Looks up offers by hid.
     */
    @FormUrlEncoded
    @POST("customers/hospitals-offers")
    Call<Hospital_Offer_Model> hospital_offer(@Field("user_id") String user_id,
                                              @Field("hid") String hid);

    /**
     * The search text and location are sent together, and the result comes back as one
     * All_Search_Model.
     */
    @FormUrlEncoded
    @POST("customers/search-data")
    Call<All_Search_Model> Search_Data(@Field("user_id") String user_id,
                                       @Field("search") String search,
                                       @Field("latitude") String latitude,
                                       @Field("longitude") String longitude);

    /**
     * Uses the same result type as Dr_Data, so one list handler can render both search and browse
     * results.
     */
    @FormUrlEncoded
    @POST("customers/doctors-search")
    Call<Dr_List_Model> Search_Dr_Data(@Field("user_id") String user_id,
                                       @Field("search") String search,
                                       @Field("create_id") String create_id,
                                       @Field("app_type") String app_type,
                                       @Field("latitude") String latitude,
                                       @Field("longitude") String longitude);

    /**
     * The order fields travel in the part map and the file travels as a separate part. Every map
     * value must be a non-null RequestBody for the request to be built.
     */
    @Multipart
    @POST("customers/place-order")
    Call<Place_Order_Model> Place_Order(@PartMap HashMap<String, RequestBody> map, @Part MultipartBody.Part file);

    /**
     * Only user_id is sent to list the available promo codes.
     */
    @FormUrlEncoded
    @POST("customers/promocodes")
    Call<Promocode_Model> Promocode_list(@Field("user_id") String user_id);

    /**
     * Here pid carries the promo code's id, and type says what the code is applied to.
     */
    @FormUrlEncoded
    @POST("customers/apply-promocode")
    Call<Apply_Promo_Model> Apply_promocode(@Field("user_id") String user_id,
                                            @Field("pid") String pid,
                                            @Field("type") String type);

    /**
     * Takes no code id, only user_id, so the server removes whatever promo code this user has
     * applied.
     */
    @FormUrlEncoded
    @POST("customers/remove-promocode")
    Call<Remove_Promo_Model> Remove_promocode(@Field("user_id") String user_id);

    /**
     * Reports the payment outcome for an order_id as a text payment_status value.
     */
    @FormUrlEncoded
    @POST("customers/confirm-order")
    Call<Confirm_Order_Model> Confirm_Order(@Field("user_id") String user_id,
                                            @Field("order_id") String order_id,
                                            @Field("payment_status") String payment_status);

    /**
     * Lists the user's bookings; booking_id values from this result feed Booking_Details.
     */
    @FormUrlEncoded
    @POST("customers/bookings")
    Call<View_Booking_Model> Booking_list(@Field("user_id") String user_id,
                                          @Field("create_id") String create_id,
                                          @Field("app_type") String app_type);

    /**
     * Requests one booking by booking_id, parsed as Booking_Detail_Model.
     */
    @FormUrlEncoded
    @POST("customers/booking-detail")
    Call<Booking_Detail_Model> Booking_Details(@Field("user_id") String user_id,
                                               @Field("booking_id") String booking_id,
                                               @Field("create_id") String create_id,
                                               @Field("app_type") String app_type);

    /**
     * Same multipart shape as Place_Order: text fields in the map plus one file part, with the
     * result parsed into Upload_Prescription.
     */
    @Multipart
    @POST("customers/upload-prescription")
    Call<Upload_Prescription> UploadPrescription(@PartMap HashMap<String, RequestBody> map, @Part
            MultipartBody.Part file);
}
