/*
 * Lists contact entries, each showing a name and a logo that is loaded as an image URL or a file.
 * A tap anywhere on a row is sent through notifyContactClick to an optional listener, and nothing
 * happens while no listener is set.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;

import app.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.R;
import com.telteto.vgame.bean.LoadUpdateBean;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ContactUsAdapter extends BaseQuickAdapter<LoadUpdateBean.DataContactUS, BaseViewHolder> {
    private OnContactSelectListener listener;

    public ContactUsAdapter(int layoutResId, ArrayList<LoadUpdateBean.DataContactUS> data) {
        super(layoutResId, data);
        // Throws on a null list. The check runs after super, because the call to the base
        // constructor must come first.
        Intrinsics.checkNotNullParameter(data, "data");
    }

    /**
     * Reads the listener at click time, so a listener that is set or replaced after binding still
     * receives later taps.
     */
    private static final void notifyContactClick(ContactUsAdapter $this, LoadUpdateBean.DataContactUS item, View view) {
        Intrinsics.checkNotNullParameter($this, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        OnContactSelectListener current = $this.listener;
        if (current != null) {
            current.onContactSelected(item);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, LoadUpdateBean.DataContactUS item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        helper.setText(R.id.tvName, item.getName());
        View iconsView = helper.getView(cn.nodemedia.R.id.image);
        ImageView iconView = (ImageView)iconsView;
        ImageLoader.loadImageOrFile(this.mContext, item.getLogo(), iconView);
        // The row handler is reattached on every bind, so a recycled row reports the item it
        // currently shows rather than an earlier one.
        helper.itemView.setOnClickListener((view -> {
            notifyContactClick(this, item, view);   
        }));
    }

    public final void setListener(OnContactSelectListener listener) {
        this.listener = listener;
    }

    public interface OnContactSelectListener {
        void onContactSelected(LoadUpdateBean.DataContactUS item);
    }
}
