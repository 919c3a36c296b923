/*
 * Shows coupon-style gift items, each with a price label, a caption, a formatted price on a buy
 * button and an image. The item name is split at spaces: the first part goes to the price label
 * and the second to the caption. Clicks on the buy button reach an OnBuyClickListener along with
 * the bound position, if a listener has been set. The hideBuyButton flag, fixed at construction,
 * controls the image view of every row.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.account.LoginHelper;

import com.telteto.vgame.R;
import com.telteto.vgame.bean.GiftBean;

import java.util.Arrays;
import java.util.List;

public final class MliveCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is stored through an unchecked cast, not copied, so later changes to it
     * show up after the adapter is notified.
     */
    private final List<GiftBean.DataBean> items;
    private OnBuyClickListener listener;
    private final Context context;
    private final boolean hideBuyButton;

    public interface OnBuyClickListener {
        void onBuyClick(View view, int position);
    }

    public MliveCouponAdapter(List<? extends GiftBean.DataBean> arrayMLive, Context context, boolean hideBuyButton) {
        super();
        this.context = context;
        this.items = (List<GiftBean.DataBean>) arrayMLive;
        this.hideBuyButton = hideBuyButton;
    }

    public final void setOnBuyClickListener(OnBuyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof CouponViewHolder)) {
            return;
        }
        CouponViewHolder viewHolder = (CouponViewHolder) holder;
        viewHolder.getBuyButton().setBackgroundResource(R.drawable.btn_topup_mlive_sdk);
        // The name must be non-null for split to run. For example, "100 Coins" gives price "100"
        // and caption "Coins", while "100 Gold Coins" shows only "Gold" as the caption.
        String name = items.get(position).getName();
        // Split on every space, keeping empty parts
        List<String> childName = Arrays.asList(name.split(" ", -1));
        // A name with no space has no part 1, so the doc view is set empty. With a limit of
        // -1, e.g. "100 " gives ["100", ""], so the doc view is set empty.
        viewHolder.getPriceView().setText(childName.get(0));
        viewHolder.getDocView().setText(childName.size() > 1 ? childName.get(1) : "");
        TextView getBuyText = viewHolder.getBuyText();
        String formatStringWithCommas = LoginHelper.formatStringWithCommas(items.get(position).getPrice());
        getBuyText.setText(formatStringWithCommas);

        // This flag toggles the row's image view; the buy button itself stays visible either way.
        if (hideBuyButton) {
            viewHolder.getImageView().setVisibility(View.GONE);
        } else {
            viewHolder.getImageView().setVisibility(View.VISIBLE);
        }

        // The listener is read at click time, so one set after binding still gets clicks; the
        // position passed is the one captured at this bind.
        viewHolder.getBuyButton().setOnClickListener(view -> {
            OnBuyClickListener onBuyClickListener = listener;
            if (onBuyClickListener != null) {
                LinearLayout getBuyButton = ((CouponViewHolder) holder).getBuyButton();
                onBuyClickListener.onBuyClick(getBuyButton, position);
            }
        });
    }

    /**
     * viewType is ignored because there is only one row layout; attachToRoot is false so
     * RecyclerView adds the view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_coupon_mlive, parent, false);
        return new CouponViewHolder(view);
    }

    /**
     * The view lookups run once per inflated row, and the holder keeps the results for every later
     * bind.
     */
    public static final class CouponViewHolder extends RecyclerView.ViewHolder {
        private final TextView priceView, docView, buyText;
        private final View itemView;
        private final ImageView imageView;
        private final LinearLayout buyButton;

        public CouponViewHolder(View view) {
            super(view);
            this.itemView = view;

            this.imageView = view.findViewById(R.id.imageView);

            this.priceView = view.findViewById(R.id.mTvPrice);
            this.docView = view.findViewById(R.id.mTvDoc);
            this.buyButton = view.findViewById(R.id.btnBuy);
            this.buyText = view.findViewById(R.id.mTvBuy);
        }

        public final LinearLayout getBuyButton() {
            return buyButton;
        }

        public final ImageView getImageView() {
            return imageView;
        }

        public final TextView getBuyText() {
            return buyText;
        }

        public final TextView getDocView() {
            return docView;
        }

        public final TextView getPriceView() {
            return priceView;
        }
    }
}
