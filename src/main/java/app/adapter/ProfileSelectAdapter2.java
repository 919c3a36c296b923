/*
 * Renders selectable chips for one profile field and reports the chosen value through
 * OnSelectListener. The field kind in selectType decides whether a tap picks one chip and clears
 * the rest, or toggles it among several. After each tap, the select flags in the data list are
 * updated and the listener gets either the tapped id or a joined list of all selected ids.
 * notifyDataSetChanged then rebinds every chip so its background matches its flag.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.R;
import com.telteto.vgame.bean.ProfileSelectBean;

import java.util.List;

/**
 * 셀럭트용 그룹아댑터
 */
public class ProfileSelectAdapter2 extends BaseQuickAdapter<ProfileSelectBean, BaseViewHolder> {

    public interface OnSelectListener {
        void onSelect(String id);
    }

    /**
     * Only indexes 2 and 3 are used, as the selected and unselected chip backgrounds.
     */
    private int[] statusIcons = {
            R.drawable.status_last_online,
            R.drawable.status_pink,
            R.drawable.bg_auth_btn,
            R.drawable.status_offline
    };

    private String selectType;
    private OnSelectListener listener;

    public ProfileSelectAdapter2(int layoutResId,
                      List<ProfileSelectBean> data,
                      String selectType,
                      OnSelectListener listener) {
        super(layoutResId, data);
        this.selectType = selectType;
        this.listener = listener;
    }

    private void clearSelection() {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setSelect(false);
        }
    }

    private void onItemSelected(ProfileSelectBean bean, View view) {
        // Single-choice fields, and the chip whose name equals the text_sex_null string, clear
        // every flag and select only the tapped chip.
        if (TextUtils.equals(selectType, "gender")
                || TextUtils.equals(selectType, "shape")
                || TextUtils.equals(selectType, "status")
                || TextUtils.equals(selectType, "yes")
                || TextUtils.equals(selectType, "type")
                || TextUtils.equals(selectType, "country")
                || TextUtils.equals(bean.getName(), mContext.getString(R.string.text_sex_null))) {

            clearSelection();
            bean.setSelect(true);

        } else {

            // In multi-choice mode the first chip is always cleared before the tapped one toggles.
            // Tapping the first chip therefore always leaves it selected, since it was just
            // cleared.
            getData().get(0).setSelect(false);

            if (bean.isSelect()) {
                bean.setSelect(false);
            } else {
                bean.setSelect(true);
            }
        }

        // 콜백 처리
        if (listener != null) {
            String result;

            // These three fields report all selected ids. Every other field reports only the
            // tapped id, even when the tap turned it off.
            if (TextUtils.equals(selectType, "language")
                    || TextUtils.equals(selectType, "interests")
                    || TextUtils.equals(selectType, "sexual")) {

                StringBuilder builder = new StringBuilder();
                boolean hasSelected = false;

                for (int i = 0; i < getData().size(); i++) {
                    if (getData().get(i).isSelect()) {
                        hasSelected = true;

                        // Inserting at the front reverses the order, so selected ids a, b, c give
                        // "c|b|a".
                        builder.insert(0,
                                builder.toString().equals("")
                                        ? getData().get(i).getId()
                                        : getData().get(i).getId() + "|"
                        );
                    }
                }

                // When nothing is selected, "0" is reported.
                if (!hasSelected) {
                    builder.insert(0, "0");
                }

                result = builder.toString();

            } else {
                result = bean.getId();
            }

            listener.onSelect(result);
        }

        // A full refresh is needed because flags on other rows may have changed, not just the
        // tapped one.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ProfileSelectBean bean) {

        TextView tvContent = helper.getView(R.id.mTextView);
        tvContent.setText(bean.getName());

        if (bean.isSelect()) {
            tvContent.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvContent.setBackgroundResource(statusIcons[2]);
        } else {
            tvContent.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvContent.setBackgroundResource(statusIcons[3]);
        }

        // The handler is reattached on each bind so it refers to the bean currently shown in this
        // row.
        helper.itemView.setOnClickListener(v -> onItemSelected(bean, v));
    }
}
