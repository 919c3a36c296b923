/*
 * Shows one home tab as a two-column grid of user and live-room cards, paging through a server
 * list whose URL, filter and starting page come from the tab descriptor passed in the arguments.
 * initData reads the arguments, registers with EventBus and starts a refresh when logged in;
 * startLoad resets paging and calls loadData, which builds the request parameters and hands them
 * to the presenter. onSuccess tells replies apart by flag, attaches a banner header, may insert a
 * native-ad placeholder, appends rows and rebuilds liveItems, a list of live rooms that
 * onItemClick indexes to open the live player. bindItemData fills each card, hiding or showing
 * every optional badge so that recycled holders do not keep stale state.
 */
package app.live2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import app.log.Logger;

import app.auth.AppConfig;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.telteto.vgame.R;
import com.telteto.vgame.activity.LiveStreamPlaySlideActivity;
import com.telteto.vgame.activity.OpenWebActivity;
import com.telteto.vgame.activity.ProfileDetailPagerActivity;
import com.telteto.vgame.base.BaseListFragment;
import com.telteto.vgame.bean.BannerBean;
import com.telteto.vgame.bean.EventConstants;
import com.telteto.vgame.bean.HomeListBean;
import com.telteto.vgame.bean.IndexHeadBean;
import com.telteto.vgame.bean.MessageEvent;
import com.telteto.vgame.bean.MoreLiveBean;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.data.AppPreferences;
import com.telteto.vgame.dialog.LoginDialog;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import app.util.UserDisplayUtils;
import app.util.GlideImageLoader;
import app.util.ParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import app.live.announce.NativeAdsView;

import org.greenrobot.eventbus.ThreadMode;

import app.binding.HomeLiveFragmentBinding;

import androidx.viewbinding.ViewBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Rows are HomeListBean.DataBean items; mList, mAdapter, mPresenter and binding are not declared
 * here and are used as inherited members.
 */
public class HomeListFragment2 extends BaseListFragment<HomeListBean.DataBean, HomeLiveFragmentBinding> {

    /**
     * Inflated once in initData and reused for every list reply; onSuccess removes it before
     * adding it again so the list carries one copy of this header.
     */
    public View headerView;
    /**
     * requestUrl holds the tab URL without its query and doubles as the reply flag in onSuccess;
     * page is the cursor sent as the "page" parameter and is replaced by each successful reply.
     */
    public String requestUrl = "", page = "0", extraShow = "0";
    /**
     * Tab descriptor from the arguments; initData, startLoad and loadData dereference it, so the
     * fragment must be created through newInstance.
     */
    public IndexHeadBean.DataBean headData;
    public List tabItems = new ArrayList<>();
    public List bannerItems = new ArrayList<>();
    public List historyItems = new ArrayList<>();
    public Banner banner;
    /**
     * Counts LIVE rows found during the latest rebuild of liveItems, so it ends equal to
     * liveItems.size(); startLoad resets it to 0.
     */
    public int liveCount = 0;
    /**
     * One entry per mList row whose type is "LIVE", kept in list order; onItemClick turns a row
     * position into an index here.
     */
    public ArrayList<MoreLiveBean.DataBean> liveItems;

    @Override
    public int getItemLayoutById() {
        return R.layout.item_item_fragment_home_ui_2;
    }

    /**
     * Stores the descriptor as a Serializable under "EXTRA_URL" and the show flag under
     * "extra_show"; initData reads both keys back.
     */
    public static HomeListFragment2 newInstance(IndexHeadBean.DataBean data, String extra_show) {
        HomeListFragment2 fragment = new HomeListFragment2();
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_URL", data);
        bundle.putString("extra_show", extra_show);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public ViewBinding getListViewBindingLayout() {
        return HomeLiveFragmentBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        super.initData();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null) {
            headData = (IndexHeadBean.DataBean) getArguments().getSerializable("EXTRA_URL");
        }
        if (getArguments().getString("extra_show") != null) {
            extraShow = getArguments().getString("extra_show");
        }
        // The paging cursor starts from the tab's default page before any load is requested.
        page = headData.getDefault_page();
        if (isLogin()) {
            // The first load starts here only when isLogin() is true.
            binding.superRecyclerView.autoRefresh();
        }

        // Inflated before any reply arrives so the list branch of onSuccess can attach it.
        headerView = View.inflate(getActivity(), R.layout.header_banner, null);

        binding.emptyLayout.tvEmpty.setText(getResources().getString(R.string.text_no_more_data));

    }

    @Override
    public HomeLiveFragmentBinding getViewBinding() {
        return HomeLiveFragmentBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initEvent() {
        super.initEvent();
    }

    @Override
    public void setLayoutManager() {
        // Two cards per row.
        binding.superRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    }

    @Override
    public void loadData() {
        // Tab query pairs and the filter are written over these base keys, and page is written
        // last.
        HashMap<String, String> mapAll = ParamsBuilder.getBaseParams();

        requestUrl = headData.getUrl();

        // move the query part of the tab url into the request parameters
        if (!TextUtils.equals("", headData.getUrl()) && headData.getUrl().contains("?")) {
            // The regex needs the escaped "?". Example: "/list/hot?sort=new&country=vn" gives
            // requestUrl "/list/hot" plus sort=new and country=vn. A pair such as "flag" or "key="
            // splits into one element, so field[1] throws, the catch logs it and the pair is
            // skipped.
            String[] parts = headData.getUrl().split("\\?");
            requestUrl = parts[0];
            String[] param = parts[1].split("&");
            for (int i = 0; i < param.length; i++) {
                String[] field = param[i].split("=");
                try {
                    mapAll.put(field[0], field[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (headData.getFilter() != null) {
            // Sends the tab's filter name as the key and its selected value as the value.
            mapAll.put(headData.getFilter(), headData.getFilter_select());
        }
        // Put after the query pairs, so a "page" in the tab URL is overridden by the cursor.
        mapAll.put("page", page);

        // onSuccess handles the list reply only when its flag equals requestUrl as set just above.
        mPresenter.loadNetDataAll(requestUrl, mapAll, HomeListBean.class, false);
    }

    /**
     * Because the subscription is sticky, an event posted with postSticky before register in
     * initData is still delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(MessageEvent event) {
        if (event.getType() == EventConstants.PERSON && event.getAction() == EventConstants.REFRESH) {
            TextUtils.isEmpty(UserPreferences.getUserUid());
        } else if (event.getType() == EventConstants.FOLLOW && event.getAction() == EventConstants.REFRESH) {
            // A follow change reloads the list only when a user uid is stored.
            if (!TextUtils.isEmpty(UserPreferences.getUserUid())) {
                binding.superRecyclerView.autoRefresh();
            }
        }
    }

    @Override
    public void startLoad() {
        Logger.debug("startLoad");
        // Resets the cursor and clears rows so the next reply rebuilds the list from the tab's
        // first page; the adapter is not notified until a reply arrives.
        page = headData.getDefault_page();

        mList.clear();
        liveCount = 0;
        loadData();
    }

    @Override
    public void onFailed(String flag, String msg, Object code) {
        // On failure only the refresh indicator stops; rows cleared by startLoad stay cleared.
        binding.superRecyclerView.finishRefresh();
    }

    @Override
    public void onSuccess(final String flag, final Object result) {

        // Two replies are handled: the tab list, flagged with requestUrl, and "/index/banner".
        if (requestUrl.equals(flag)) {
            final HomeListBean bean = (HomeListBean) result;
            // Created on every reply but added to the rows only when all the ad conditions below
            // hold.
            HomeListBean.DataBean adsNative = new HomeListBean.DataBean();
            // The header and banner are wired only when the reply carries at least one banner.
            if (bean.getData_banner() != null && bean.getData_banner().size() > 0) {
                //remove headerView if exit
                removeHeaderView(headerView);
                //head
                addHeaderView(headerView);
                //add banner
                banner = headerView.findViewById(R.id.banner);
                //add indicator
                banner.setIndicator(new CircleIndicator(getActivity()));
                banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
                Random rand = new Random();
                // The size check above keeps the bound positive; with 3 banners the start page is
                // 0, 1 or 2.
                int rand_int1 = rand.nextInt(bean.getData_banner().size());
                banner.setStartPosition(rand_int1);
                banner.setAdapter(new BannerImageAdapter<BannerBean.DataBean>(bean.getData_banner()) {
                    @Override
                    public void onBindView(BannerImageHolder holder, BannerBean.DataBean data, int position, int size) {
                        Glide.with(holder.imageView)
                                .load(data.getImg())
                                .into(holder.imageView);
                    }
                });

                // The whole bean is passed so openBannerLink can read the clicked entry from
                // data_banner.
                banner.setOnBannerListener(((data, position) ->
                        openBannerLink(bean, data, position)));
            }
            // Rows, cursor and live list change only when isNull equals "0"; any other value
            // leaves them as they were.
            if (TextUtils.equals(bean.getIsNull(), "0")) {
                liveCount = 0;
                // insert a native ad placeholder as the fifth item
                if (AppPreferences.getCpAdmobBannerOpen() == 1) {
                    // The ad needs the AdMob switch at 1, at least five rows in this page, isReady
                    // false and the home-trend switch at 1. Index 4 makes it the fifth item of
                    // this page: a 10-row second page after 11 existing rows puts it at mList
                    // index 15.
                    if (bean.getData().size() >= 5 && !AppPreferences.isReady) {
                        if (AppPreferences.getCpAdsHomeTrend() == 1) {
                            adsNative.setUi_sub_type("AdsNative");
                            bean.getData().add(4, adsNative);
                        }
                    }
                }

                mList.addAll(bean.getData());
                // The next loadData sends the page number returned by the server.
                page = bean.getPage() + "";
                mAdapter.notifyDataSetChanged();

                // Rebuilt from the whole mList, not just the new page, so the indexes follow every
                // LIVE row across all loaded pages.
                liveItems = new ArrayList<>();
                for (int i = 0; i < mList.size(); i++) {
                    if (TextUtils.equals("LIVE", mList.get(i).getType())) {

                        // Copies only the fields the player needs from the row: stream, room,
                        // picture, owner, room type, lock type and live API URL.
                        MoreLiveBean.DataBean mDataLive = new MoreLiveBean.DataBean();
                        mDataLive.setRtmp(mList.get(i).getRtmp());
                        mDataLive.setRoom_id(mList.get(i).getRoom_id());
                        mDataLive.setSmallpic(mList.get(i).getUser_logo());
                        mDataLive.setIdx(mList.get(i).getUser_id());
                        mDataLive.setRoom_type(mList.get(i).getRoom_type());
                        mDataLive.setType_lock(mList.get(i).getType_lock());
                        mDataLive.setUrl_api_live(mList.get(i).getUrl_api_live());

                        liveItems.add(mDataLive);
                        liveCount++;
                    }
                }
                Logger.debug("size_follow = " + liveItems.size());
            }
            // The empty view follows mList size even when isNull was not "0".
            if (mList.size() > 0) {
                binding.emptyLayout.root.setVisibility(View.GONE);
            } else {
                binding.emptyLayout.root.setVisibility(View.VISIBLE);
            }


            mAdapter.notifyDataSetChanged();

            binding.superRecyclerView.finishRefresh();

        } else if ("/index/banner".equals(flag)) {
            BannerBean bannerBean = (BannerBean) result;

            Logger.debug("getIsBannerNull = " + bannerBean.isBannerNull());

            // This banner starts at its default position and opens links from bannerBean rather
            // than from a list reply.
            if (TextUtils.equals("0", bannerBean.isBannerNull())) {
                View headView = View.inflate(getActivity(), R.layout.header_banner, null);
                //remove headerView if exit
                removeHeaderView(headView);
                //head
                addHeaderView(headView);
                //add banner
                banner = headView.findViewById(R.id.banner);
                //add indicator
                banner.setIndicator(new CircleIndicator(getActivity()));
                banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);

                banner.setAdapter(new BannerImageAdapter<BannerBean.DataBean>(bannerBean.getData()) {
                    @Override
                    public void onBindView(BannerImageHolder holder, BannerBean.DataBean data, int position, int size) {
                        Glide.with(holder.imageView)
                                .load(data.getImg())
                                .into(holder.imageView);
                    }
                });
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // An entry with an empty link is not clickable.
                        if (!TextUtils.equals("", bannerBean.getData().get(position).getLink())) {
                            Intent intent = new Intent(getActivity(), OpenWebActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("link", bannerBean.getData().get(position).getLink());
                            intent.putExtra("title", bannerBean.getData().get(position).getName());
                            intent.putExtra("type", "banner");
                            startActivity(intent);
                        }
                    }
                });
            }
        }
    }

    /**
     * position indexes bean.getData_banner() and data is not read; an empty link does nothing, and
     * any other link opens OpenWebActivity with the link, the name as title and type "banner".
     */
    public final void openBannerLink(HomeListBean bean, Object data, int position) {
        if (!TextUtils.equals("", bean.getData_banner().get(position).getLink())) {
            Intent intent = new Intent(getActivity(), OpenWebActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("link", bean.getData_banner().get(position).getLink());
            intent.putExtra("title", bean.getData_banner().get(position).getName());
            intent.putExtra("type", "banner");
            startActivity(intent);
        }
    }

    /**
     * Every branch sets visibility both ways because holders are recycled; ui_sub_type is compared
     * with equals, so it must not be null.
     */
    @Override
    public void bindItemData(BaseViewHolder holder, HomeListBean.DataBean itemData) {

        NativeAdView adsContentSquare = holder.getView(R.id.adsContentSquare);
        LinearLayout linearMain = holder.getView(R.id.linearMain);

        // Ad placeholders show only the native ad view and return early, skipping the user card
        // setup below.
        if (itemData.getUi_sub_type().equals("AdsNative")) {
            adsContentSquare.setVisibility(View.VISIBLE);
            linearMain.setVisibility(View.GONE);
            new NativeAdsView().showNativeAd(requireActivity(), adsContentSquare, requireActivity().getString(R.string.id_admob_native_tab_main), AppPreferences.getCpAdsHomeTrend());
            return;
        } else {
            adsContentSquare.setVisibility(View.GONE);
            linearMain.setVisibility(View.VISIBLE);
        }

        ImageView imgStatus = holder.getView(R.id.imgStatus);
        ImageView imageVip = holder.getView(R.id.img_vip);
        UserDisplayUtils.setCrownIcon(imageVip, itemData.getIs_vip());

        // Uses "" as the fallback when there is no description.
        String signText = UserDisplayUtils.firstNonEmpty(itemData.getUser_describe(), "");
        holder.setText(R.id.name, itemData.getUser_name())
                .setText(R.id.sign, signText);
        ImageView icon = holder.getView(R.id.icon);
        GlideImageLoader.loadCenterCropUrl(getContext(), itemData.getUser_logo(), icon);
        ImageView Rating_star = holder.getView(R.id.rating_star);
        FrameLayout flStatus = holder.getView(R.id.flStatus);
        // The rating image is loaded for every card, but the view is shown only when is_vj equals
        // "2".
        GlideImageLoader.loadFitCenterAuto(getActivity(), AppPreferences.getRatingStarImages(itemData.getRating_star()), Rating_star);
        // An exception here (for example a null country) is ignored. The flag view is then
        // cleared.
        try {
            holder.setImageResource(R.id.flag, AppConfig.getFlagResourceByCode(itemData.getUser_country().toLowerCase()));
        } catch (Exception e) {
            holder.setImageResource(R.id.flag, 0);
        }
        ImageView imgRankUser = holder.getView(R.id.img_vip_rank);
        // An empty vip_rank hides the rank badge; otherwise the image comes from the rank file
        // path for that rank.
        if (!TextUtils.equals("", itemData.getVip_rank())) {
            imgRankUser.setVisibility(View.VISIBLE);
            GlideImageLoader.loadFitCenterAuto(getActivity(), AppPreferences.getRankFilePath(itemData.getVip_rank(), "img"), imgRankUser);
        } else {
            imgRankUser.setVisibility(View.GONE);
        }

        if (TextUtils.equals("2", itemData.getIs_vj())) {
            Rating_star.setVisibility(View.VISIBLE);
        } else {
            Rating_star.setVisibility(View.GONE);
        }

        FrameLayout fl_call_cost = holder.getView(R.id.flCallCost);
        // Cost is hidden when the system call hint is 2 or both the video and voice flags are "2";
        // otherwise it shows only if user_gold is non-empty.
        if (AppPreferences.getSystemCallHint() == 2 || (TextUtils.equals(itemData.getUserIsUserCallVdo(), "2") && TextUtils.equals(itemData.getUserIsUserCallVoice(), "2"))) {
            fl_call_cost.setVisibility(View.GONE);
        } else {
            if (!TextUtils.equals("", itemData.getUser_gold())) {
                fl_call_cost.setVisibility(View.VISIBLE);
            } else {
                fl_call_cost.setVisibility(View.GONE);
            }
        }
        ImageView imageVipRank = holder.getView(R.id.img_speak_en);
        if (itemData.getSpeak_language().equals("1")) {
            imageVipRank.setVisibility(View.VISIBLE);
        } else {
            imageVipRank.setVisibility(View.GONE);
        }

        ImageView imCouponDense = holder.getView(R.id.img_coupon_dense);
        String resultFinal = "";
        Logger.debug("testDataBoo : " + itemData.getUserIsUserCallVdo().equals("1") + " " + itemData.getUserIsUserCallVdo().equals("1"));

        // Both call flags at "1" show the voice price, e.g. user_voice_gold "30" becomes "30/"
        // plus text_minute. The fallback reads getUserIsCallVdo and getUserIsCallVoice, which are
        // other getters than the ones tested here; if neither is "1", the text stays empty and the
        // icon is cleared.
        if (itemData.getUserIsUserCallVoice().equals("1") && itemData.getUserIsUserCallVdo().equals("1")) {
            resultFinal = itemData.getUser_voice_gold() + "/" + getString(R.string.text_minute);
            imCouponDense.setImageResource(R.mipmap.ic_live_call_1_1);
        } else {
            if (itemData.getUserIsCallVdo().equals("1")) {
                resultFinal = itemData.getUser_gold() + "/" + getString(R.string.text_minute);
                imCouponDense.setImageResource(R.mipmap.ic_vdo_call_white_new);
            } else if (itemData.getUserIsCallVoice().equals("1")) {
                resultFinal = itemData.getUser_voice_gold() + "/" + getString(R.string.text_minute);
                imCouponDense.setImageResource(R.mipmap.ic_live_call_1_1);
            } else {
                imCouponDense.setImageResource(0);
            }
        }
        Logger.debug("testDataBoo resultFinal : " + resultFinal);

        String status = UserDisplayUtils.getCallStatusText(getContext(), itemData.getState());
        // tvStatus is set twice in this chain and the last call wins, so it shows the status text,
        // not the name.
        holder.setText(R.id.tvStatus, itemData.getUser_name())
                .setText(R.id.tvStatus, status)
                .setText(R.id.tvCallCost, resultFinal);
        FrameLayout flStatusAll = holder.getView(R.id.layout_lock_room);

        ImageView imPK = holder.getView(R.id.img_pk);
        // Live cards replace the status with the Live label and the cost with ccuid_now, force the
        // cost frame visible and hide the call icon set above.
        if (TextUtils.equals("LIVE", itemData.getUi_sub_type()) || TextUtils.equals("live", itemData.getUi_sub_type())) {
            holder.setText(R.id.tvStatus, itemData.getUser_name())
                    .setText(R.id.tvStatus, getString(R.string.text_Live))
                    .setText(R.id.tvCallCost, itemData.getCcuid_now());
            GlideImageLoader.loadCenterCropUrl(getContext(), itemData.getUser_logo(), icon);
            imgStatus.setImageResource(R.drawable.ic_status_live);
            // Only room_type "1" shows the lock overlay; type_lock "4" to "7" use the ticket
            // image, while null or any other value uses the plain lock.
            if (TextUtils.equals("1", itemData.getRoom_type())) {
                flStatusAll.setVisibility(View.VISIBLE);
                ImageView imLockLive = holder.getView(R.id.img_lock_room);
                if (itemData.getType_lock() != null) {
                    if (itemData.getType_lock().equals("4") || itemData.getType_lock().equals("5") || itemData.getType_lock().equals("6") || itemData.getType_lock().equals("7")) {
                        imLockLive.setImageResource(R.mipmap.bg_lock_show_list_ticket);
                    } else {
                        imLockLive.setImageResource(R.mipmap.ic_lock_show_list);
                    }
                } else {
                    imLockLive.setImageResource(R.mipmap.ic_lock_show_list);
                }
            } else {
                flStatusAll.setVisibility(View.GONE);
            }
            fl_call_cost.setVisibility(View.VISIBLE);
            holder.getView(R.id.img_coupon_dense).setVisibility(View.GONE);

            // PK
            if (itemData.getIs_pk_live() != null) {
                if (itemData.getIs_pk_live().equals("1")) {
                    imPK.setVisibility(View.VISIBLE);
                } else {
                    imPK.setVisibility(View.GONE);
                }
            } else {
                imPK.setVisibility(View.GONE);
            }
        } else {
            imPK.setVisibility(View.GONE);
            flStatusAll.setVisibility(View.GONE);
            // An unlisted state clears the status icon.
            switch (itemData.getState()) {
                case "1":
                    imgStatus.setImageResource(R.drawable.ic_status_online);
                    break;
                case "2":
                    imgStatus.setImageResource(R.drawable.ic_status_inline);
                    break;
                case "3":
                    imgStatus.setImageResource(R.drawable.ic_status_busy);
                    break;
                case "4":
                    imgStatus.setImageResource(R.drawable.ic_status_offline);
                    break;
                default:
                    imgStatus.setImageDrawable(null);
                    break;
            }
        }
    }

    @Override
    public void onItemClick(View view, int position, HomeListBean.DataBean itemData) {

        // Live rows are chosen by getType here, while bindItemData uses getUi_sub_type.
        if (TextUtils.equals("LIVE", itemData.getType())) {

            if (isLogin()) {
                // Counts the LIVE rows before the clicked one to find its index in liveItems.
                // Example: rows [LIVE, USER, ad, LIVE, LIVE] and a click at position 4 count 2,
                // and liveItems.get(2) is the third live room, this row.
                int livePosition = 0;
                for (int i = 0; i < position; i++) {
                    if (TextUtils.equals("LIVE", mList.get(i).getType())) {
                        livePosition++;
                    }
                }
                Intent intent = new Intent(getActivity(), LiveStreamPlaySlideActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("url_api_live", liveItems.get(livePosition).getUrl_api_live());
                intent.putExtra("room_id", liveItems.get(livePosition).getRoom_id());
                intent.putExtra("rtmp", liveItems.get(livePosition).getRtmp());
                intent.putExtra("smallpic", liveItems.get(livePosition).getSmallpic());
                intent.putExtra("room_type", liveItems.get(livePosition).getRoom_type());
                intent.putExtra("user_id", liveItems.get(livePosition).getIdx());
                intent.putExtra("position", livePosition);
                // The player gets the whole live list along with the selected index.
                intent.putExtra("more", liveItems);
                startActivity(intent);
            } else {
                // Logged-out users get the login dialog and nothing opens.
                LoginDialog loginPromptDialog = new LoginDialog(getActivity());
                loginPromptDialog.show();
            }

        } else {
            // Other rows open the profile pager with the full mList and the clicked position; this
            // path has no login check.
            Intent intent = new Intent(getActivity(), ProfileDetailPagerActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("uid", itemData.getUser_id());
            intent.putExtra("more", mList);
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }

}
