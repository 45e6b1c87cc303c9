/*
 * Shows one record's detail texts for the did passed in at construction. onCreateView finds four
 * text views, shows a wait dialog and asks Rest for the data, and Rest answers through this
 * fragment's Callback methods. For a Doctors_Details_Model body with status 200, onResponse copies
 * the first entry's four HTML fields into the views. Other statuses become a toast, and failures
 * only close the dialog.
 */
package com.TalviTro.Fragments;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.TalviTro.Models.Doctors_Details_Model;
import com.TalviTro.R;
import com.TalviTro.Rest.Rest;
import com.TalviTro.pref.Config;
import com.TalviTro.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Dr_Details_Fragment extends Fragment implements Callback<Object> {
    private Rest rest;
    String did;
    TextView tv_dr_detail,tv_dr_edu,tv_dr_exp,tv_dr_awards;

    /** Used when the system recreates the fragment; the doctor id comes back in the arguments. */
    public Dr_Details_Fragment() {
    }

    /**
     * Storing the id in the arguments lets onCreateView read it back after the system recreates
     * the fragment through the empty constructor.
     */
    public Dr_Details_Fragment(String did) {
        this.did = did;
        Bundle args = new Bundle();
        args.putString("did", did);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException when no arguments were set, so this
        // fragment must be built with the one-argument constructor or given a bundle holding did.
        did = requireArguments().getString("did");

        View view = inflater.inflate(R.layout.fragment_dr_details, container, false);
        rest = new Rest(getContext(),this);
        Log.d("cnbsjcjs",did);
        tv_dr_detail = view.findViewById(R.id.tv_dr_detail);
        tv_dr_edu = view.findViewById(R.id.tv_dr_edu);
        tv_dr_exp = view.findViewById(R.id.tv_dr_exp);
        tv_dr_awards = view.findViewById(R.id.tv_dr_awards);

        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        rest.Doctor_details(Config.getUserid(),did,"50","2");

        return view;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // Dismissing before any check means unsuccessful HTTP replies and unknown body types still
        // clear the dialog, though they show the user nothing.
        rest.dismissProgressdialog();
        if (response.isSuccessful()) {
            Object data = response.body();
            if (data instanceof Doctors_Details_Model) {
                Doctors_Details_Model model = (Doctors_Details_Model)data;
                // Status 200 here is the code inside the parsed body, checked separately from the
                // HTTP success test above.
                if (model.getStatus() == 200) {

                    // Only the first entry is shown. An empty data list would throw
                    // IndexOutOfBoundsException here. The text is HTML and is rendered as styled
                    // text. A text the record lacks (null) leaves its view as inflated.
                    if (model.getData().get(0).getMessage() != null) {
                        tv_dr_detail.setText(Html.fromHtml(model.getData().get(0).getMessage()));
                    }
                    if (model.getData().get(0).getEducation_details() != null) {
                        tv_dr_edu.setText(Html.fromHtml(model.getData().get(0).getEducation_details()));
                    }
                    if (model.getData().get(0).getExperience_details() != null) {
                        tv_dr_exp.setText(Html.fromHtml(model.getData().get(0).getExperience_details()));
                    }
                    if (model.getData().get(0).getAwards_details() != null) {
                        tv_dr_awards.setText(Html.fromHtml(model.getData().get(0).getAwards_details()));
                    }

                    Log.d("vndnkvn",model.getMessage());
                }
                else {
                    Utils.showToast(getContext(),model.getMessage());
                }
            }else {
                Log.d("dfdjhfhsd","fjsjfjd");
            }
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // A failed call leaves the four views with their inflated text and shows no message.
        rest.dismissProgressdialog();
    }
}
