/*
 * Shows a list of blog entries for the d_id passed in at construction. onCreateView sets up a
 * vertical list, shows a wait dialog and asks Rest for the data, and Rest answers through this
 * fragment's Callback methods. When the body is a Blog_List_Model with status 200, onResponse
 * builds an adapter over its data. Other statuses become a toast, and failures only close the
 * dialog.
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

import com.TalviTro.Adapter.Blogs_Adapter;
import com.TalviTro.Models.Blog_List_Model;
import com.TalviTro.R;
import com.TalviTro.Rest.Rest;
import com.TalviTro.pref.Config;
import com.TalviTro.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Blog_List_Fragment extends Fragment implements Callback<Object> {
    RecyclerView recyclerView;
    String d_id;
    Blogs_Adapter blogs_adapter;
    private Rest rest;
    private ArrayList<Blog_List_Model.DataBean> blog_List;

    /** Used when the system recreates the fragment; the doctor id comes back in the arguments. */
    public Blog_List_Fragment() {
    }

    /**
     * The id goes into the arguments as well as the field, since onCreateView reads it back only
     * from there, also after the system recreates the fragment.
     */
    public Blog_List_Fragment(String d_id) {
        this.d_id = d_id;
        Bundle args = new Bundle();
        args.putString("d_id", d_id);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException when no arguments were set, so the
        // fragment must be built with the one-argument constructor or given a bundle holding d_id.
        d_id = requireArguments().getString("d_id");

        View view = inflater.inflate(R.layout.blogs_fragment, container, false);
        rest = new Rest(getContext(),this);
        recyclerView = view.findViewById(R.id.rv_blogs);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        // The wait dialog shown here is closed by both onResponse and onFailure, so every finished
        // request clears it.
        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        rest.Blog_List_Data(Config.getUserid(),d_id,"50","2");

        return view;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        rest.dismissProgressdialog();
        if (response.isSuccessful()) {
            Object data = response.body();
            // The callback is typed Object, so the body's class decides the handling; any other
            // body is only logged and the list stays empty.
            if (data instanceof Blog_List_Model) {
                Blog_List_Model model = (Blog_List_Model)data;
                if (model.getStatus() == 200) {
                    // The cast needs the model's list to be an ArrayList at run time; each
                    // successful reply builds a new adapter that replaces the previous one.
                    blog_List = (ArrayList<Blog_List_Model.DataBean>) model.getData();
                    blogs_adapter = new Blogs_Adapter(getActivity(),blog_List);
                    recyclerView.setAdapter(blogs_adapter);
                    Log.d("VDFDGFDSGFDSHGF",model.getMessage());
                }
                else {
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
