/*
 * Lists contact links in a dialog that cannot be cancelled and opens the tapped link in another
 * app. onCreate reads a JSON array from AppPreferences.getContactUs and parses it with Gson into
 * LoadUpdateBean.DataContactUS items. It hands that list to a FollowUsAdapter shown in a vertical
 * RecyclerView. The adapter's listener calls openContactUrl, which sends an ACTION_VIEW intent for
 * the item's url. Only the cancel label closes the dialog.
 */
package com.telteto.vgame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.telteto.vgame.R;
import com.telteto.vgame.adapter.FollowUsAdapter;
import com.telteto.vgame.bean.LoadUpdateBean;
import com.telteto.vgame.data.AppPreferences;

import java.util.ArrayList;
import java.util.List;

import app.binding.DialogFollowUsBinding;
import app.log.Logger;
import com.google.gson.reflect.TypeToken;

public class FollowUsDialog extends Dialog implements View.OnClickListener {
    public DialogFollowUsBinding binding;
    public Context context;
    public FollowUsAdapter adapter;
    public ArrayList contacts = new ArrayList();

    public FollowUsDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    /**
     * The intent starts from the host context that was passed to the constructor, and the item url
     * is logged before the intent is sent.
     */
    public final void openContactUrl(LoadUpdateBean.DataContactUS dataContactUS) {
        Logger.log(dataContactUS.getUrl());
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(dataContactUS.getUrl())));
    }

    /**
     * Only cancelLabel is bound to this handler, so any click that reaches it dismisses the
     * dialog.
     */
    @Override
    public void onClick(View view) {
        view.getId();
        dismiss();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setCancelable(false);

        binding = DialogFollowUsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String json = AppPreferences.getContactUs();
        // The TypeToken keeps the element type, so Gson builds DataContactUS objects. The parsed
        // list replaces the empty list the field starts with, and the adapter holds that new list.
        contacts = (ArrayList) new Gson().fromJson(json, new TypeToken<List<LoadUpdateBean.DataContactUS>>() {
        }.getType());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new FollowUsAdapter(R.layout.item_dialog_follow_us, contacts);
        adapter.setListener(dataContactUS -> openContactUrl(dataContactUS));
        binding.recyclerView.setAdapter(adapter);
        binding.cancelLabel.setOnClickListener(this);
    }
}
