/*
 * Binds a list of gift entries to RecyclerView rows, each showing an icon, the first word of the
 * gift name and a buy button labelled with the formatted price. onCreateViewHolder inflates each
 * row into a GiftViewHolder, which looks up its four views once. onBindViewHolder then fills those
 * views from the entry at that position. Buy taps go to the listener set through setBuyListener.
 * That listener is read when the tap happens, so it may be set before or after rows are bound.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telteto.vgame.R;
import com.telteto.vgame.bean.GiftBean;

import java.util.List;

import app.account.LoginHelper;

public final class GiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows read this list directly. The constructor stores the given list reference without
     * copying it, so later changes to that list show once the adapter is notified.
     */
    private final List<GiftBean.DataBean> gifts;
    private final Context context;

    private OnBuyClickListener buyListener;

    public GiftAdapter(List<? extends GiftBean.DataBean> listArray,
                Context context) {
        // The double cast lets a list of any DataBean subtype be stored as List<DataBean>. It is
        // unchecked, and the adapter only reads from the list.
        this.gifts = (List<GiftBean.DataBean>) (List<?>) listArray;
        this.context = context;
    }

    public static final class GiftViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;

        private final ImageView icon;
        private final TextView priceText;
        private final TextView descText;
        private final Button buyButton;

        public GiftViewHolder(View view) {
            super(view);

            rootView = view;

            icon = view.findViewById(R.id.imageView);
            priceText = view.findViewById(R.id.mTvPrice);
            descText = view.findViewById(R.id.mTvDoc);
            buyButton = view.findViewById(R.id.btnBuy);
        }

        public Button getBuyButton() { return buyButton; }
        public ImageView getIconView() { return icon; }
        public TextView getDescText() { return descText; }
        public TextView getPriceText() { return priceText; }
    }

    public interface OnBuyClickListener {
        void onBuyClick(View view, int position);
    }

    public void setBuyListener(OnBuyClickListener listener) {
        this.buyListener = listener;
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any other holder type is left unbound.
        if (!(holder instanceof GiftViewHolder)) return;

        String name = gifts.get(position).getName();
        // split on the literal space, keeping empty parts
        String[] split = name.split(" ", -1);

        GiftViewHolder h = (GiftViewHolder) holder;

        // The price field shows the first space-separated token of the name: "100 Diamonds" gives
        // "100", and an empty name gives "".
        h.getPriceText().setText(split[0]);
        h.getDescText().setText("");

        String s = LoginHelper.formatStringWithCommas(gifts.get(position).getPrice()) +
                " " + context.getString(R.string.text_point_c);

        h.getBuyButton().setText(s);

        Glide.with(h.getIconView())
                .load(gifts.get(position).getIcon())
                .into(h.getIconView());

        // The position is captured at bind time, and a null listener makes the tap do nothing.
        h.getBuyButton().setOnClickListener(v -> {
            if (buyListener != null) {
                buyListener.onBuyClick(h.getBuyButton(), position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_time, viewGroup, false);

        return new GiftViewHolder(view);
    }
}
