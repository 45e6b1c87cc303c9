/*
 * Shows a list of health records, one row per record with its title, a thumbnail and a download
 * button. The adapter keeps a reference to the caller's list and reads it by position, so
 * getItemCount and binding both follow that list's current contents. One click listener from the
 * caller serves every row's download button, and each button carries its row position as its tag.
 */
package com.TalviTro.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Models.Health_Record_Model;
import com.TalviTro.R;
import com.TalviTro.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class Health_Records_Adapter extends RecyclerView.Adapter<Health_Records_Adapter.MyViewHolder> {

    private Activity context;
    private View.OnClickListener onClickListener;
    /**
     * The caller's list is stored by reference, not copied, so the caller must notify the adapter
     * after changing it.
     */
    private ArrayList<Health_Record_Model.DataBean> health_record_list;
    public static final String UPLOAD_KEY = "image";
    public static final String TAG = "MY MESSAGE";
    Bitmap bitmap;
    private ProgressDialog mProgressDialog;
    private AsyncTask mMyTask;



    public Health_Records_Adapter(Activity context, View.OnClickListener onClickListener,
                                  ArrayList<Health_Record_Model.DataBean> health_record_list) {

        this.context=context;
        this.onClickListener=onClickListener;
        this.health_record_list=health_record_list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row's layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.health_record_list,parent,false);
        return new MyViewHolder(view);
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {

            holder.img_download.setOnClickListener(onClickListener);
            // One listener instance is shared by all rows, so this tag is the only per-row value
            // on the button; it is reset on every bind so a recycled holder carries its new
            // position.
            holder.img_download.setTag(position);
            holder.tv_pres_title.setText(health_record_list.get(position).getTitle());



            // The record's files value is passed unchanged as the image source, with
            // R.mipmap.square_logo as the resource argument for the placeholder.
            Utils.loadImageUsingGlidePlaceHolder(context,health_record_list.get(position).getFiles(),holder.img_presc, R.mipmap.square_logo);



            Utils.setScaleAnimation(holder.itemView);
    }

    @Override
    public int getItemCount() {
        return health_record_list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        private ImageView img_download;
        private TextView tv_pres_title;
        private RoundedImageView img_presc;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            img_presc=itemView.findViewById(R.id.img_presc);
            img_download=itemView.findViewById(R.id.img_download);
            tv_pres_title=itemView.findViewById(R.id.tv_pres_title);
            // A dialog is built for each new holder and stored in the adapter-level field, so the
            // field holds the dialog of whichever holder was created last.
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setTitle("AsyncTask");
            mProgressDialog.setMessage("Please wait, we are downloading your image file...");

        }
    }

}
