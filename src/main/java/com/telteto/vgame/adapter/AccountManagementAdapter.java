/*
 * Binds each login-type item to a row. It turns the item's type into resource names, looks up a
 * string and a drawable by those names, and shows both; items without a type hide the logo and the
 * label.
 */
package com.telteto.vgame.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.auth.AppConfig;

import app.log.Logger;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.R;
import com.telteto.vgame.bean.SuspendBean;

import java.util.ArrayList;
import java.util.Locale;

public class AccountManagementAdapter  extends BaseQuickAdapter<SuspendBean.TypeBean, BaseViewHolder> {
    public AccountManagementAdapter(int layoutResId, ArrayList data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, SuspendBean.TypeBean item) {
        ImageView imgLogo = (ImageView) holder.getView(R.id.img_logo);
        TextView nameType = (TextView) holder.getView(R.id.tv_name);

        if(item.getType()!=null){

            // Names are built in lowercase with Locale.ROOT, so the device locale cannot change
            // the letters; for example, type "Email" looks up text_login_email and ic_login_email.
            int s = AppConfig.getResourceId(mContext, "text_login_" + item.getType().toLowerCase(Locale.ROOT), "string");
            int img = AppConfig.getResourceId(mContext, "ic_login_" +  item.getType().toLowerCase(Locale.ROOT), "drawable");

            Logger.log("AccountManagementAdapter : " + s);
            nameType.setText(mContext.getString(s));
            Logger.log("AccountManagementAdapter : " + img);
            imgLogo.setImageResource(img);

            // Both views are set visible again here because a recycled row may have been hidden by
            // the null-type branch.
            nameType.setVisibility(View.VISIBLE);
            imgLogo.setVisibility(View.VISIBLE);
        }else{
            nameType.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
        }
    }
}
