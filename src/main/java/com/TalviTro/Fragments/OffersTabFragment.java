/*
 * Shows the offers of one hospital, whose id is passed in through the constructor. The id is
 * stored in the fragment's arguments, and onCreateView reads it back from there before sending the
 * request. When a reply with status 200 arrives, onResponse binds the list and shows either the
 * list or the empty message tv_msg, depending on its size.
 */
package com.TalviTro.Fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Adapter.Hospital_Offer_Adapter;
import com.TalviTro.Models.Hospital_Offer_Model;
import com.TalviTro.R;
import com.TalviTro.Rest.Rest;
import com.TalviTro.pref.Config;
import com.TalviTro.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OffersTabFragment extends Fragment implements Callback<Object> {
    RecyclerView rclyr_hs_offer;
    TextView tv_msg;
    /**
     * Starts empty and is replaced in onCreateView by the value in the arguments.
     */
    String h_id = "";
    Hospital_Offer_Adapter hospital_offer_adapter;
    private ArrayList<Hospital_Offer_Model.DataBean> hospital_offer_list;
    private Rest rest;

    /** Used when the system recreates the fragment; the hospital id comes back in the arguments. */
    public OffersTabFragment() {
    }

    public OffersTabFragment(String h_id) {
        this.h_id = h_id;
        // Keeping the id in the arguments Bundle lets the system rebuild the fragment with the
        // no-argument constructor and still find the id.
        Bundle args = new Bundle();
        args.putString("h_id", h_id);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException when no arguments were set, so an instance
        // made only with the no-argument constructor fails here.
        h_id = requireArguments().getString("h_id");
        View view = inflater.inflate(R.layout.offer_fragment, container, false);
        rest = new Rest(getContext(), this);

        rclyr_hs_offer = view.findViewById(R.id.rclyr_hs_offer);
        tv_msg = view.findViewById(R.id.tv_msg);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rclyr_hs_offer.setLayoutManager(linearLayoutManager);
        rclyr_hs_offer.setHasFixedSize(true);

        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        // The progress dialog shown just before this is closed by either callback.
        rest.hospital_offer(Config.getUserid(), h_id);

        return view;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // Dismissed first, so an unsuccessful HTTP response, which skips every branch, still
        // closes the dialog.
        rest.dismissProgressdialog();
        if (response.isSuccessful()) {
            Object object = response.body();
            if (object instanceof Hospital_Offer_Model) {
                Hospital_Offer_Model model = (Hospital_Offer_Model) object;
                if (model.getStatus() == 200) {
                    // The cast needs getData to return an ArrayList at runtime, or it throws
                    // ClassCastException.
                    hospital_offer_list = (ArrayList<Hospital_Offer_Model.DataBean>) model.getData();
                    Hospital_Offer_Adapter adapter = new Hospital_Offer_Adapter(getActivity(),hospital_offer_list);
                    rclyr_hs_offer.setAdapter(adapter);
                    Log.d("asasasdfdjhfhsd", model.getMessage());
                    // Zero offers hides the list and shows tv_msg; one or more shows the list and
                    // hides the message.
                    if (hospital_offer_list.size() <= 0) {
                        rclyr_hs_offer.setVisibility(View.GONE);
                        tv_msg.setVisibility(View.VISIBLE);

                    } else {
                        rclyr_hs_offer.setVisibility(View.VISIBLE);
                        tv_msg.setVisibility(View.GONE);
                    }
                } else {
                    // A status other than 200 shows the server's message and leaves both views as
                    // the layout set them.
                    Utils.showToast(getActivity(), model.getMessage());
                }

            } else {
                Log.d("dfdjhfhsd", "fjsjfjd");
            }
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // A failed request only closes the dialog, and no offers or message are shown.
        rest.dismissProgressdialog();
    }
}
