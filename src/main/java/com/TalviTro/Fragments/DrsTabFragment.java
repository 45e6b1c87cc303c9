/*
 * Shows the list of doctors for the h_id passed in at construction. onCreateView sets up a
 * vertical list, shows a wait dialog and asks Rest for the data, and Rest answers through this
 * fragment's Callback methods. When the body is a Hospital_Dr_Model with status 200, onResponse
 * builds a Hs_Doctors_Adapter over its data. Other statuses become a toast, and failures only
 * close the dialog.
 */
package com.TalviTro.Fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Adapter.Hs_Doctors_Adapter;
import com.TalviTro.Models.Hospital_Dr_Model;
import com.TalviTro.R;
import com.TalviTro.Rest.Rest;
import com.TalviTro.pref.Config;
import com.TalviTro.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DrsTabFragment extends Fragment implements Callback<Object> {
    RecyclerView recyclerView;
    String h_id;
    Hs_Doctors_Adapter doctors_adapter;
    private Rest rest;
    private ArrayList<Hospital_Dr_Model.DataBean> hs_doctors_List;

    /** Used when the system recreates the fragment; the hospital id comes back in the arguments. */
    public DrsTabFragment() {
    }

    /**
     * The id is put into the arguments because onCreateView reads h_id only from there,
     * overwriting the field set here.
     */
    public DrsTabFragment(String h_id) {
        this.h_id = h_id;
        Bundle args = new Bundle();
        args.putString("h_id", h_id);
        setArguments(args);
        }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException if no arguments were set, so the fragment
        // must come from the one-argument constructor or carry an h_id bundle.
        h_id = requireArguments().getString("h_id");
        View view = inflater.inflate(R.layout.drs_fragment, container, false);
        rest = new Rest(getContext(),this);
        Log.d("cnbsjcjs",h_id);
        recyclerView = view.findViewById(R.id.fragment_list_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        // The list has no adapter, and so shows no rows, until onResponse receives a status-200
        // reply.
        rest.Hospital_Doctors(Config.getUserid(),h_id,"50","2");

        return view;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        rest.dismissProgressdialog();
        if (response.isSuccessful()) {
            Object data = response.body();
            if (data instanceof Hospital_Dr_Model) {
                Hospital_Dr_Model model = (Hospital_Dr_Model)data;
                if (model.getStatus() == 200) {
                    // The cast needs the model's list to be an ArrayList at run time; every
                    // successful reply swaps in a new adapter over the new list.
                    hs_doctors_List = (ArrayList<Hospital_Dr_Model.DataBean>) model.getData();
                    doctors_adapter = new Hs_Doctors_Adapter(getActivity(),hs_doctors_List);
                    recyclerView.setAdapter(doctors_adapter);
                    Log.d("VDFDGFDSGFDSHGF",model.getMessage());
                }
                else {
                    // A non-200 status in the body is shown to the user as a toast with the
                    // server's message.
                    Utils.showToast(getActivity(),model.getMessage());
                }
            }else {
                Log.d("dfdjhfhsd","fjsjfjd");
            }
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        rest.dismissProgressdialog();
    }
}
