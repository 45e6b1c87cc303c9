/*
 * Shows a vertical list of home health packages fetched from the server. onCreateView reuses the
 * lab-list layout, hides its two floating buttons and sends one request through Rest, with this
 * fragment as the callback. When a successful body of the right model type and status 200 comes
 * back, onResponse puts the package list on a new adapter; any other status shows the server's
 * message as a toast.
 */
package com.TalviTro.Fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Adapter.HealthPackList_Adapter;
import com.TalviTro.Models.HomeHealthPackage_Model;
import com.TalviTro.R;
import com.TalviTro.Rest.Rest;
import com.TalviTro.pref.Config;
import com.TalviTro.utils.Utils;
import com.getbase.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeHealth_Fragment extends Fragment implements View.OnClickListener, Callback<Object> {
    RecyclerView rclyr_pharmacy;
    private Rest rest;
    private ArrayList<HomeHealthPackage_Model.Data> healthPack_List;
    String page_title;
    FloatingActionButton fabFilter;
    FloatingActionButton fabMap;
    HealthPackList_Adapter healthPackList_adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lab_list, container, false);
        // Rest is built with this fragment as its Callback, so the request started below reports
        // back to onResponse and onFailure in this class.
        rest = new Rest(getContext(), this);
        rclyr_pharmacy = view.findViewById(R.id.rclyr_pharmacy);
        fabFilter = view.findViewById(R.id.fabFilter);
        fabMap = view.findViewById(R.id.fabMap);

        // The layout is the same one Lab_List_Fragment inflates, and this screen wires no handlers
        // for its filter and map buttons, so both are hidden.
        fabFilter.setVisibility(View.GONE);
        fabMap.setVisibility(View.GONE);
        rclyr_pharmacy.setLayoutManager(new LinearLayoutManager(getActivity()));

        // onCreateView runs each time the view is created, so the list is fetched again on every
        // new view, for example after returning from the back stack.
        Load_HealthPack_List();

        return view;
    }

    private void Load_HealthPack_List() {
        // The progress dialog opened here is closed by both onResponse and onFailure.
        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        rest.HealthPackage_Data(Config.getUserid(), "50", "2", "");
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // The dialog is dismissed before any checks, so an unsuccessful HTTP response, which
        // otherwise does nothing, still clears it.
        rest.dismissProgressdialog();
        if (response.isSuccessful()) {
            Object object = response.body();
            // Rest hands back the body as a plain Object; only a HomeHealthPackage_Model is bound,
            // and any other body is just logged.
            if (object instanceof HomeHealthPackage_Model) {
                HomeHealthPackage_Model model = (HomeHealthPackage_Model) object;
                if (model.getStatus() == 200) {
                    // The cast needs getData to return an ArrayList at runtime; any other List
                    // type would throw ClassCastException here.
                    healthPack_List = (ArrayList<HomeHealthPackage_Model.Data>) model.getData();
                    // Each successful response builds a new adapter that replaces the previous
                    // one, rather than updating it.
                    healthPackList_adapter = new HealthPackList_Adapter(getActivity(),healthPack_List);
                    rclyr_pharmacy.setAdapter(healthPackList_adapter);
                    Log.d("vndnkvn", model.getMessage());
                } else {
                    // For a status other than 200 the server's message is shown and the current
                    // list is left as it was.
                    Utils.showToast(getContext(), model.getMessage());
                }

            } else {
                Log.d("dfdjhfhsd", "fjsjfjd");
            }
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // On a network or parsing failure only the dialog is closed; nothing is shown to the user,
        // and the list stays empty.
        rest.dismissProgressdialog();
    }

    /** Used when the system recreates the fragment. */
    public HomeHealth_Fragment() {
    }

    public HomeHealth_Fragment(String page_title) {
        this.page_title = page_title;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }

    }
}
