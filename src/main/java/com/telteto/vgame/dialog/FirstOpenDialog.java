/*
 * Shows one image from the FristOpenBean given to the constructor, loaded with GlideImageLoader
 * into the show_img view of dialog_first_show. Tapping the image dismisses the dialog. The dialog
 * keeps the default Dialog cancel behaviour.
 */
package com.telteto.vgame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.telteto.vgame.R;
import com.telteto.vgame.bean.FristOpenBean;

import app.util.GlideImageLoader;

public class FirstOpenDialog extends Dialog  {
    public final FristOpenBean data;
    public final Context context;

    public FirstOpenDialog(Context context, FristOpenBean data) {
        super(context, R.style.dialog);
        this.data = data;
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_first_show);

        // ถ้า FirstOpenDialog เป็น Dialog → findViewById ตรง ๆ ได้
        ImageView imageView = findViewById(R.id.show_img);

        // Only the first entry of the bean's data list is used, and the list must hold at least
        // one entry when onCreate runs, because get(0) throws on an empty list.
        GlideImageLoader.loadFitCenterCached(context, data.getData().get(0).getImg(), imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
