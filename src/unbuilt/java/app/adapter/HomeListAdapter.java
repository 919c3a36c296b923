/*
 * Binds the home feed, where each DataBean becomes one of four row kinds chosen by its
 * ui_sub_type: a user call card, a live room card, a large banner or a small named banner.
 * ListAdapter works out changes through DiffCallback when a new list is submitted. getItemViewType
 * picks the kind, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it.
 * Taps on user cards open a profile pager over every listed item that has a user id. Taps on live
 * cards go to the listener set through setOnItemClickListener. Banner taps open a web page when
 * the entry's link is not empty.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.telteto.vgame.R;
import com.telteto.vgame.activity.OpenWebActivity;
import com.telteto.vgame.activity.ProfileDetailPagerActivity;
import com.telteto.vgame.bean.HomeListBean.DataBean;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;

import app.account.LoginHelper;
import app.config.PrefsStore;
import app.fragment.HomeListFragment;
import app.fragment.HomeListFragment.BannerNameViewHolder;
import app.fragment.HomeListFragment.BannerViewHolder;
import app.fragment.HomeListFragment.LiveViewHolder;
import app.fragment.HomeListFragment.UserViewHolder;
import app.log.Logger;
import app.util.ImageLoader;
import app.util.UserViewUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Random;

public final class HomeListAdapter extends ListAdapter<DataBean, RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Never assigned, so it keeps the int default 0. This keeps call rows apart from the fixed
     * types 1 to 3.
     */
    private int callViewType;
    /**
     * The view type values shared by getItemViewType and onCreateViewHolder; the two must stay in
     * agreement.
     */
    private final int bannerViewType = 1, liveViewType = 2, smallBannerViewType = 3;

    public HomeListAdapter(Context context) {
        super(new DiffCallback());
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // A null or unrecognised sub type falls back to the live row.
        String itemViewType = getItem(position).getUi_sub_type();
        if (itemViewType == null) {
            return liveViewType;
        }
        switch (itemViewType) {
            case "call":
                return callViewType;
            case "live":
                return liveViewType;
            case "banner_long":
                return bannerViewType;
            case "banner_small":
                return smallBannerViewType;
        }
        return liveViewType;
    }

    /**
     * These getters let callers compare the view types returned by getItemViewType, for example
     * when sizing grid spans.
     */
    public final int getBannerViewType() {
        return bannerViewType;
    }

    public final int getCallViewType() {
        return callViewType;
    }

    public final int getLiveViewType() {
        return liveViewType;
    }

    public final int getSmallBannerViewType() {
        return smallBannerViewType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Call and live rows inflate the same layout but wrap it in different holder classes. Any
        // view type outside the four known values throws.
        if (viewType == callViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_fragment_home_ui_2, parent, false);
            return new UserViewHolder(view);
        } else if (viewType == liveViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_fragment_home_ui_2, parent, false);
            return new LiveViewHolder(view);
        } else if (viewType == bannerViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner, parent, false);
            return new BannerViewHolder(view);
        } else if (viewType == smallBannerViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_small, parent, false);
            return new BannerNameViewHolder(view);
        }
        throw new IllegalArgumentException("No type");
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        DataBean bean = getItem(position);
        // Logs the view type for every bind.
        Logger.requireMessage("homeListBean adapter item  " + getItemViewType(position));
        // The branch is chosen from the holder's class, which onCreateViewHolder derived from the
        // same view type.
        if (holder instanceof UserViewHolder) {
            UserViewHolder holder2 = (UserViewHolder) holder;
            // 会员打赏用户
            UserViewUtils.setCrownVisibility(((UserViewHolder) holder).getImgVip(), bean.getIs_vip());

            String signText = UserViewUtils.firstNotBlank(bean.getUser_describe(), "");
            holder2.getName().setText(bean.getUser_name());


            holder2.getSign().setText(signText);
            ImageLoader.loadBitmapAvatarWithPlaceholder(context, bean.getUser_logo(), holder2.getIcon());

            //评分星星
            if (TextUtils.equals("2", bean.getIs_vj())) {
                // The rating star is shown only when is_vj is "2"; any other value hides it.
                ImageLoader.loadImageOrFile(context, PrefsStore.getRatingStarImage(bean.getRating_star()), ((UserViewHolder) holder).getRatingStar());
                ((UserViewHolder) holder).getRatingStar().setVisibility(View.VISIBLE);
            } else {
                ((UserViewHolder) holder).getRatingStar().setVisibility(View.GONE);
            }
            // The flag lookup below swallows every exception, including one from a null country,
            // and then clears the flag image.
            Logger.requireMessage("country : " + bean.getUser_country());
            //国旗
            try {
                ((UserViewHolder) holder).getFlag().setImageResource(LoginHelper.getCountryFlagResource(bean.getUser_country().toLowerCase()));
            } catch (Exception e) {
                Logger.requireMessage("country flag error : " + e);
                ((UserViewHolder) holder).getFlag().setImageDrawable(null);
            }

            //状态
            String status = UserViewUtils.getCallStatusText(context,bean.getState());

            ((UserViewHolder) holder).getTvStatus().setText(status);

            ((UserViewHolder) holder).getTvCallCost().setText(bean.getUser_gold() + "/" + context.getResources().getString(R.string.text_minute));

            // Visibility is set on every bind, so a recycled row never keeps a stale state.
            FrameLayout fl_call_cost = ((UserViewHolder) holder).getFlCallCost();

            //是否隐藏call cost 按钮
            if (PrefsStore.getSystemCallHint() == 2 || PrefsStore.enabled) {//  2:必隐藏
                // A system call hint of 2 or PrefsStore.enabled hides the cost, whatever the gold
                // value.
                fl_call_cost.setVisibility(View.GONE);
            } else if (!TextUtils.equals("", bean.getUser_gold())) {
                // TextUtils.equals("", null) is false, so a null gold also shows the cost frame.
                fl_call_cost.setVisibility(View.VISIBLE);
            } else {
                fl_call_cost.setVisibility(View.GONE);
            }

            // Only states "1" to "4" set an icon. A null or any other state leaves the image
            // cleared.
            ((UserViewHolder) holder).getImgStatus().setImageDrawable(null);
            // The image is cleared just above, so a recycled row shows no stale status icon.
            if (bean.getState() != null) {
                switch (bean.getState()) {
                    case "1"://Online
                        ((UserViewHolder) holder).getImgStatus().setImageResource(R.drawable.ic_status_online);
                        break;

                    case "2":
                        ((UserViewHolder) holder).getImgStatus().setImageResource(R.drawable.ic_status_inline);
                        break;

                    case "3"://Busy
                        ((UserViewHolder) holder).getImgStatus().setImageResource(R.drawable.ic_status_busy);
                        break;

                    case "4"://Offline
                        ((UserViewHolder) holder).getImgStatus().setImageResource(R.drawable.ic_status_offline);
                        break;

                }
            }

            // vip等级
            if (!TextUtils.equals("", bean.getVip_rank())) {
                ((UserViewHolder) holder).getImgVipRank().setVisibility(View.VISIBLE);
                // This branch is also reached for a null rank, since TextUtils.equals treats null
                // and "" as different.
                ImageLoader.loadImageOrFile(context,  PrefsStore.buildRankUrl( bean.getVip_rank(), "img"), ((UserViewHolder) holder).getImgVipRank());
            } else {
                ((UserViewHolder) holder).getImgVipRank().setVisibility(View.GONE);
            }

            // 显示speak
            ImageView imgEn = ((UserViewHolder) holder).getImgSpeakEn();
            // Only the exact string "1" shows the speak icon; areEqual is null-safe, so a null
            // value hides it.
            if (Intrinsics.areEqual(bean.getSpeak_language(), "1")) {

                imgEn.setVisibility(View.VISIBLE);
            } else {

                imgEn.setVisibility(View.GONE);
            }

            // The lock is a shared flag on the fragment's companion, so a second tap on any user
            // row within one second is ignored.
            holder.itemView.setOnClickListener(v -> {
                if (!HomeListFragment.Companion.isClickLocked()) {
                    HomeListFragment.Companion.setClickLocked(true);
                    Intent it = new Intent(context, ProfileDetailPagerActivity.class);
                    // Items without a user id, such as banners, are left out of the list handed to
                    // the pager.
                    ArrayList<DataBean> more = new ArrayList<>();
                    for (DataBean dataModel : getCurrentList()) {
                        if (!TextUtils.isEmpty(dataModel.getUser_id())) {
                            more.add(dataModel);
                        }
                    }
                    it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    it.putExtra("uid", bean.getUser_id());
                    it.putExtra("more", more);
                    // This is the position captured when the row was bound. It counts every row
                    // kind, so it can differ from the tapped item's index in the filtered extra.
                    it.putExtra("position", position);
                    context.startActivity(it);
                    // A no-argument Handler posts to the calling thread's looper, here the UI
                    // thread, and releases the lock after 1000 ms.
                    new Handler().postDelayed(() -> {
                        HomeListFragment.Companion.setClickLocked(false);
                    }, 1000L); // 1 second delay
                }
            });

        } else if (holder instanceof LiveViewHolder) {
            ImageView imgStatus = ((LiveViewHolder) holder).getImgStatus();//直播状态
            //会员打赏用户
            UserViewUtils.setCrownVisibility(((LiveViewHolder) holder).getImgVip(), bean.getIs_vip());

            String signText = UserViewUtils.firstNotBlank(bean.getUser_describe(), "");
            ((LiveViewHolder) holder).getName().setText(bean.getUser_name());



            ((LiveViewHolder) holder).getSign().setText(signText);


            ImageView imgStar = ((LiveViewHolder) holder).getRatingStar();//评分星星
            Logger.requireMessage("imgStar " + bean.getRating_star());
            if (TextUtils.equals("2", bean.getIs_vj())) {
                imgStar.setVisibility(View.VISIBLE);
                ImageLoader.loadImageOrFile(context, PrefsStore.getRatingStarImage(bean.getRating_star()), imgStar);
            } else {
                imgStar.setVisibility(View.GONE);
            }

            FrameLayout fl_lock = ((LiveViewHolder) holder).getLayoutLockRoom();//锁房间
            // A locked room ("1") shows the lock frame. Lock types 4 to 7 get the ticket image and
            // every other lock type gets the plain lock image.
            if (TextUtils.equals("1", bean.getRoom_type())) {
                fl_lock.setVisibility(View.VISIBLE);
                if (bean.getType_lock().equals("4") || bean.getType_lock().equals("5") || bean.getType_lock().equals("6") || bean.getType_lock().equals("7")) {
                    ((LiveViewHolder) holder).getImgLockRoom().setImageResource(R.mipmap.bg_lock_show_list_ticket);

                } else {
                    ((LiveViewHolder) holder).getImgLockRoom().setImageResource(R.mipmap.ic_lock_show_list);
                }
            } else {
                fl_lock.setVisibility(View.GONE);
            }

            FrameLayout fl_call_cost = ((LiveViewHolder) holder).getFlCallCost();
            //国旗
            try {
                ((LiveViewHolder) holder).getFlag().setImageResource(LoginHelper.getCountryFlagResource(bean.getUser_country().toLowerCase()));
            } catch (Exception e) {
                ((LiveViewHolder) holder).getFlag().setImageDrawable(null);
            }

            ImageView imgVipRank = ((LiveViewHolder) holder).getImgVipRank();//vip等级
            if (!TextUtils.equals("", bean.getVip_rank())) {
                imgVipRank.setVisibility(View.VISIBLE);

                ImageLoader.loadImageOrFile(context,  PrefsStore.buildRankUrl( bean.getVip_rank(), "img"), imgVipRank);
            } else {
                imgVipRank.setVisibility(View.GONE);
            }


            // The avatar comes from the user logo, or else the small picture. If both are null the
            // view is not touched, so it can keep an image from a recycled row.
            if (null != bean.getUser_logo()) {
                ImageLoader.loadBitmapAvatarWithPlaceholder(context, bean.getUser_logo(), ((LiveViewHolder) holder).getIcon());
            } else if (null != bean.getSmallpic()) {
                ImageLoader.loadBitmapAvatarWithPlaceholder(context, bean.getSmallpic(), ((LiveViewHolder) holder).getIcon());
            }

            ((LiveViewHolder) holder).getTvStatus().setText(bean.getUser_name());
            ((LiveViewHolder) holder).getTvStatus().setText(context.getResources().getString(R.string.text_Live));
            // The status text ends as the Live label, because the previous line overwrites the
            // user name. PrefsStore.enabled blanks the cost text; otherwise it shows getCcuid_now.
            if (PrefsStore.enabled) {
                ((LiveViewHolder) holder).getTvCallCost().setText("");
            } else {
                ((LiveViewHolder) holder).getTvCallCost().setText(bean.getCcuid_now());
            }

            imgStatus.setImageResource(R.drawable.ic_status_live);
            // Unlike user rows, the cost frame is always shown on live rows.
            fl_call_cost.setVisibility(View.VISIBLE);



            ((LiveViewHolder) holder).getImgCouponDense().setVisibility(View.GONE);

            ImageView imgPk = ((LiveViewHolder) holder).getImgPk();//pk live icon
            if (bean.getIs_pk_live() != null && Intrinsics.areEqual(bean.getIs_pk_live(), "1")) {

                imgPk.setVisibility(View.VISIBLE);
            } else {
                imgPk.setVisibility(View.GONE);
            }

            // 显示speak
            if (Intrinsics.areEqual(bean.getSpeak_language(), "1")) {

                ((LiveViewHolder) holder).getImgSpeakEn().setVisibility(View.VISIBLE);
            } else {

                ((LiveViewHolder) holder).getImgSpeakEn().setVisibility(View.GONE);
            }

            // A live order number of 0 or below shows the Mdoll image; any positive number hides
            // it.
            if(bean.getLive_order_num() <= 0) {
                ((LiveViewHolder) holder).getImgMdoll().setVisibility(View.VISIBLE);
            }else {
                ((LiveViewHolder) holder).getImgMdoll().setVisibility(View.GONE);
            }

            // Delegates to the listener set through setOnItemClickListener, passing the current
            // adapter position.
            holder.itemView.setOnClickListener(v -> {
                // The position is read at tap time rather than bind time. NO_POSITION means the
                // row is being removed or the layout is pending, so the tap is dropped.
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition != RecyclerView.NO_POSITION) {
                    dispatchClick(this, currentPosition, v);
                }
            });


        } else if (holder instanceof BannerViewHolder) {
            ((BannerViewHolder) holder).getBanner().setIndicator(new CircleIndicator(context));
            ((BannerViewHolder) holder).getBanner().setIndicatorGravity(IndicatorConfig.Direction.CENTER);
            Random random = new Random();
            // The starting page is picked at random from the banner's entries, which must be
            // non-empty because nextInt(0) throws. For three entries the index is 0, 1 or 2.
            int randomIndex = random.nextInt(bean.getData().size());
            ((BannerViewHolder) holder).getBanner().setStartPosition(randomIndex);
            ((BannerViewHolder) holder).getBanner().setAdapter(new LargeBannerAdapter(bean.getData()));

            ((BannerViewHolder) holder).getBanner().setOnBannerListener((data, position1) -> {
                // position1 is the page index and is looked up in this bean's own data list.
                openBannerLink(bean, this, data, position1);
            });
        } else if (holder instanceof BannerNameViewHolder) {
            ((BannerNameViewHolder) holder).getBanner().setIndicator(new CircleIndicator(context));
            ((BannerNameViewHolder) holder).getBanner().setIndicatorGravity(IndicatorConfig.Direction.CENTER);
            ((BannerNameViewHolder) holder).getBanner().setStartPosition(1);//设置起始位

            ((BannerNameViewHolder) holder).getTvName().setText(bean.getData().get(0).getName());

            ((BannerNameViewHolder) holder).getBanner().setAdapter(new SmallBannerAdapter(bean.getData()));
            ((BannerNameViewHolder) holder).getBanner().addOnPageChangeListener(new BannerPageListener(holder,bean));

            ((BannerNameViewHolder) holder).getBanner().setOnBannerListener((data, position1) -> {
                // The caption starts at the first entry's name, and BannerPageListener then
                // updates it on every page change.
                openSmallBannerLink(bean, this, data, position1);
            });
        }
    }

    /**
     * Only a link equal to "" is skipped; a null link still starts OpenWebActivity. The page name
     * is passed as the title, with the type fixed to "banner".
     */
    private static void openBannerLink(DataBean items, HomeListAdapter this$0, Object data, int position) {
        if (!TextUtils.equals("", items.getData().get(position).getLink())) {
            Intent it = new Intent(this$0.context, OpenWebActivity.class);
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            it.putExtra("link", items.getData().get(position).getLink());
            it.putExtra("title", items.getData().get(position).getName());
            it.putExtra("type", "banner");
            this$0.context.startActivity(it);
        }
    }

    /**
     * Same as openBannerLink, including the "banner" type extra, so the web page cannot tell which
     * banner size was tapped.
     */
    private static void openSmallBannerLink(DataBean items, HomeListAdapter this$0, Object data, int position) {
        if (!TextUtils.equals("", items.getData().get(position).getLink())) {
            Intent it = new Intent(this$0.context, OpenWebActivity.class);
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            it.putExtra("link", items.getData().get(position).getLink());
            it.putExtra("title", items.getData().get(position).getName());
            it.putExtra("type", "banner");
            this$0.context.startActivity(it);
        }
    }

    /**
     * Only live rows route their taps here; with no listener set, the tap does nothing.
     */
    private static void dispatchClick(HomeListAdapter this$0, int position, View v) {
        ItemClickListener clickListener = this$0.clickListener;
        if (clickListener != null) {
            clickListener.onClick(position);
        }
    }


    /**
     * Decides row identity by the new item's sub type: room id for live, user id for call, and
     * order number for every other kind, banners included.
     */
    public static final class DiffCallback extends DiffUtil.ItemCallback<DataBean> {

        @Override
        public boolean areItemsTheSame(@NonNull DataBean oldItem, @NonNull DataBean newItem) {
            if (Intrinsics.areEqual(newItem.getUi_sub_type(), "live")) {
                Logger.requireMessage("dataModels areItemsTheSame live");
                return Intrinsics.areEqual(oldItem.getRoom_id(), newItem.getRoom_id());
            } else if (Intrinsics.areEqual(newItem.getUi_sub_type(), "call")) {
                Logger.requireMessage("dataModels areItemsTheSame call");
                return Intrinsics.areEqual(oldItem.getUser_id(), newItem.getUser_id());
            }
            Logger.requireMessage("dataModels areItemsTheSame else");
            return Intrinsics.areEqual(oldItem.getOrder_number(), newItem.getOrder_number());
        }

        @Override
        public boolean areContentsTheSame(@NonNull DataBean oldItem, @NonNull DataBean newItem) {
            Logger.requireMessage("dataModels areContentsTheSame olditem " + oldItem.getCcuid_now() + " newitem " + newItem.getCcuid_now());
            // Content equality is null-safe DataBean.equals; only when it returns false is the row
            // rebound.
            return Intrinsics.areEqual(oldItem, newItem);
        }
    }

    public interface ItemClickListener {

        void onClick(int position);
    }

    /**
     * Replaces any earlier listener; only live rows call it.
     */
    public final void setOnItemClickListener(@NonNull ItemClickListener listener) {
        clickListener = listener;
    }

    /**
     * Null until setOnItemClickListener is called.
     */
    @Nullable
    private ItemClickListener clickListener;
}
