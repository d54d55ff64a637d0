/*
 * Dialog that promotes another app. showDialog takes the MObject stored in Data and, if there is
 * one, shows this dialog. Its onCreate inflates the dl_more_app layout by name, loads the cover
 * and icon with Glide, and fills in the name and description. A tap anywhere on the layout opens
 * the store listing for the object's package and closes the dialog.
 */
package com.alvolor.speech.text.translation.voicetranslator.conversation.mediation;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvolor.speech.text.translation.voicetranslator.conversation.Data;
import com.alvolor.speech.text.translation.voicetranslator.conversation.log.LogUtils;
import com.alvolor.speech.text.translation.voicetranslator.conversation.ob.MObject;

public class MDialog extends Dialog {


    private Context context;
    private MObject mObject;

    private ImageView img_launcher, img_cover;
    private TextView tv_name, tv_des;
    private LinearLayout rlt_all;

    public MDialog(Context context, MObject mObject) {
        super(context);
        this.context = context;
        this.mObject = mObject;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The transparent window background lets only the layout's own drawing show.
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setContentView(context.getResources().getIdentifier("dl_more_app", "layout", context.getPackageName()));


        // Each view id is looked up by name in the context's package at runtime, as the layout
        // was.
        img_launcher = findViewById(context.getResources().getIdentifier("img_launcher", "id", context.getPackageName()));
        img_cover = findViewById(context.getResources().getIdentifier("img_cover", "id", context.getPackageName()));
        rlt_all = findViewById(context.getResources().getIdentifier("rlt_all", "id", context.getPackageName()));


        tv_name = findViewById(context.getResources().getIdentifier("tv_name", "id", context.getPackageName()));
        tv_des = findViewById(context.getResources().getIdentifier("tv_des", "id", context.getPackageName()));


        Glide.with(context).load(mObject.getCover()).into(img_cover);
        Glide.with(context).load(mObject.getIcon()).into(img_launcher);
        tv_name.setText(mObject.getName());
        tv_des.setText(mObject.getDes());

        rlt_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                try {
                    LogUtils.log("more app pkn " + mObject.getPkn());

                    // The market scheme is tried first. If no app handles it,
                    // ActivityNotFoundException falls back to the store's web page for the same
                    // package id.
                    Uri uri = Uri.parse("market://details?id=" + mObject.getPkn());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                } catch (ActivityNotFoundException anfe) {

                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + mObject.getPkn());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);

                }
                // The dialog closes once either store intent has been started.
                MDialog.this.dismiss();
            }
        });

    }

    /**
     * Nothing is shown when Data's getMoreApp returns null.
     */
    public static void showDialog(Context context, View view) {
        MObject mObject = Data.getInstance(context).getMoreApp();
        if (mObject != null) {
            MDialog mDialog = new MDialog(context, mObject);
            mDialog.show();
        }

    }

}
