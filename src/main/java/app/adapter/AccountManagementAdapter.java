/*
 * Binds login-type entries to rows with a label and an icon, both looked up by resource name.
 * convert builds each name from a fixed prefix and the lowercased type, resolves it through
 * LoginHelper.getResourceId, and shows both views. An entry with a null type hides both views
 * instead of resolving anything.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.account.LoginHelper;
import app.log.Logger;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.R;
import com.telteto.vgame.bean.SuspendBean;

import java.util.ArrayList;

public class AccountManagementAdapter extends BaseQuickAdapter<SuspendBean.TypeBean, BaseViewHolder> {

    public AccountManagementAdapter(int layoutResId, ArrayList<SuspendBean.TypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuspendBean.TypeBean item) {

        ImageView imgLogo = helper.getView(R.id.img_logo);
        TextView tvName = helper.getView(R.id.tv_name);

        int visibility;
        // Both branches set visibility because recycled holders keep whatever state the previous
        // item left on these views.
        if (item.getType() != null) {

            // For a type "Email" this looks up the string "text_login_email" and the drawable
            // "ic_login_email".
            String mText = "text_login_" + item.getType().toLowerCase();
            int resId = LoginHelper.getResourceId(mContext, mText, "string");

            String mIcon = "ic_login_" + item.getType().toLowerCase();
            int idIcon = LoginHelper.getResourceId(mContext, mIcon, "drawable");

            Logger.requireMessage("AccountManagementAdapter : " + resId);
            tvName.setText(mContext.getString(resId));

            Logger.requireMessage("AccountManagementAdapter : " + idIcon);
            imgLogo.setImageResource(idIcon);

            visibility = View.VISIBLE;
        }
        else visibility = View.GONE;

        tvName.setVisibility(visibility);
        imgLogo.setVisibility(visibility);
    }
}
