/*
 * Shows a two-column grid of users and live rooms on top of BaseListFragment, taking its request
 * URL, filter and first page from an IndexHeadBean.DataBean passed in the arguments. loadData
 * turns that URL's query string into request parameters, adds the filter and the page, and hands
 * the request to the presenter. onSuccess appends the returned items, takes the next page from the
 * response, rebuilds liveList from every LIVE entry in mList and, when the response has banner
 * items, adds a banner header. An item click opens either a live-room activity with liveList or a
 * profile pager with mList. startLoad resets the page and the list before loading, and a sticky
 * FOLLOW refresh event can show the loading state.
 */
package app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewbinding.ViewBinding;

import app.account.LoginHelper;
import app.binding.HomeLiveFragmentBinding;
import app.config.PrefsStore;
import app.config.SessionPrefs;
import app.dialog.OtherLoginDialog;
import app.log.Logger;
import app.util.ImageLoader;
import app.util.UrlSigner;
import app.util.UserViewUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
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
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeListFragment2 extends BaseListFragment<HomeListBean.DataBean, HomeLiveFragmentBinding> {

    /**
     * Rebuilt from mList after each successful response in the same order as the LIVE items in
     * mList; onItemClick depends on that order to map a grid position to a live index.
     */
    private ArrayList<MoreLiveBean.DataBean> liveList;
    /**
     * Inflated once in initData and reused, so the remove-then-add in onSuccess keeps a single
     * banner header.
     */
    private View headerView;
    private Banner banner;
    /**
     * Must be set before loadData or startLoad run, since both dereference it without a null
     * check.
     */
    private IndexHeadBean.DataBean headData;
    /**
     * The URL of the last request with its query string removed; onSuccess compares it with
     * requestOldUrl to pick which response branch applies.
     */
    private String url = "";
    /**
     * The page sent to the server: reset to the head's default page by initData and startLoad,
     * then replaced by the page each non-empty response returns.
     */
    private String page = "0";
    private String extraShow = "0";
    private List<String> idList = new ArrayList<>();
    private List<String> nameList = new ArrayList<>();
    private List<String> extraList = new ArrayList<>();


    /**
     * The whole head data object is stored as a Serializable under "EXTRA_URL", and the extra flag
     * under "extra_show"; initData reads both keys back.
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
    public int getItemLayoutById() {
        return R.layout.item_item_fragment_home_ui_2;
    }

    @Override
    public ViewBinding getListViewBindingLayout() {

        return HomeLiveFragmentBinding.inflate(getLayoutInflater()) ;
    }

    @Override
    public void initData() {
        super.initData();
        // Guarded by isRegistered because EventBus throws when the same subscriber registers
        // twice.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null) {
            headData = (IndexHeadBean.DataBean) getArguments().getSerializable("EXTRA_URL");
        }
        if (getArguments().getString("extra_show")  != null) {
            extraShow = getArguments().getString("extra_show");
        }
        page = headData.getDefault_page();

        // The loading state is shown only for logged-in users.
        if (isLogin()) {
            binding.superRecyclerView.showLoading();
        }

        // Inflated without a parent; it becomes a list header only when a response carries banner
        // items.
        headerView = View.inflate(getActivity(), R.layout.header_banner, null);
        binding.emptyLayout.emptyText.setText(getResources().getString(R.string.text_no_more_data));
    }

    @Override
    public void initEvent() {
        super.initEvent();
    }

    @Override
    public void loadData() {
        HashMap<String, String> params = UrlSigner.buildBaseParams();
        url = headData.getUrl();
        if (!TextUtils.equals("", headData.getUrl())) {
            if (headData.getUrl().contains("?")) {
                // split takes a regex, so "?" has to be escaped; only the segment after the first
                // "?" is parsed.
                String[] split = headData.getUrl().split("\\?");
                url = split[0];
                String[] split1 = split[1].split("&");
                for (int i = 0; i < split1.length; i++) {
                    String[] split2 = split1[i].split("=");
                    try {
                        params.put(split2[0], split2[1]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (headData.getFilter() != null) {
            // 过滤参数
            params.put(headData.getFilter(), headData.getFilter_select());
        }
        // page is put last, so it overrides any "page" pair taken from the URL's query string.
        params.put("page", page);
        mPresenter.loadNetDataAll(url, params, HomeListBean.class, false);
    }

    /**
     * Sticky, so a matching event posted before registration is still delivered once this fragment
     * registers; it runs on the main thread because it touches views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        if (messageEvent.getType() == EventConstants.PERSON && messageEvent.getAction() == EventConstants.REFRESH) {
            if (TextUtils.isEmpty(SessionPrefs.getUserUid())) {
            }

        } else if (messageEvent.getType() == EventConstants.FOLLOW && messageEvent.getAction() == EventConstants.REFRESH) {
            // A FOLLOW refresh shows the loading state only when a user uid is stored.
            if (!TextUtils.isEmpty(SessionPrefs.getUserUid())) {
                binding.superRecyclerView.showLoading();
            }
        }

    }

    @Override
    public void onItemClick(View view, int position, HomeListBean.DataBean item) {
        Intent intent;
        if (TextUtils.equals("LIVE", item.getType())) {
            // LIVE items need login; otherwise the login dialog opens and no activity starts.
            if (!isLogin()){
                new OtherLoginDialog(getActivity()).show();
                return;
            }else {
                // livePosition counts the LIVE items before the tapped position, which maps a grid
                // index to a liveList index. Example: types [USER, LIVE, USER, LIVE] and a tap on
                // position 3 find one LIVE before it, so liveList index 1 opens.
                int livePosition = 0;
                for (int i = 0; i < position; i++) {
                    if (TextUtils.equals("LIVE", mList.get(i).getType())) {
                        livePosition++;
                    }
                }
                intent = new Intent(getActivity(), LiveStreamPlaySlideActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("url_api_live", liveList.get(livePosition).getUrl_api_live());
                intent.putExtra("room_id", liveList.get(livePosition).getRoom_id());
                intent.putExtra("rtmp", liveList.get(livePosition).getRtmp());
                intent.putExtra("smallpic", liveList.get(livePosition).getSmallpic());
                intent.putExtra("room_type", liveList.get(livePosition).getRoom_type());
                intent.putExtra("user_id", liveList.get(livePosition).getIdx());
                intent.putExtra("position", livePosition);
                // The whole liveList goes along with the tapped index, so the target activity
                // receives every live room as well as the one picked.
                intent.putExtra("more", liveList);

            }
        } else {

            // Non-live items open the profile pager with the whole mList and the raw grid
            // position.
            intent = new Intent(getActivity(), ProfileDetailPagerActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("uid", item.getUser_id());
            intent.putExtra("more", mList);
            intent.putExtra("position", position);

        }
        // Reached only after one of the branches built an intent, because the not-logged-in path
        // returns early.
        startActivity(intent);
    }

    /**
     * Looks up the banner by position in the response's own banner list rather than in data; an
     * empty link does nothing.
     */
    private void openBannerLink(HomeListBean bean, Object data, int position) {
        //点击banner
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
     * Number of LIVE items found in the last liveList rebuild; reset in startLoad and before each
     * rebuild.
     */
    int liveCount = 0;

    @Override
    public <B> void onSuccess(String requestOldUrl, B success) {
        // Only a response for the current list URL feeds both the banner and the list; the
        // "/index/banner" response feeds only the banner header, and responses for any other URL
        // are ignored.
        if (url.equals(requestOldUrl)) {
            HomeListBean bean = (HomeListBean) success;

            /** 展示轮播图部分 */
            if (bean.getData_banner() != null) {
                if (bean.getData_banner().size() > 0 ) {
                    // Removing before adding keeps a repeated response from stacking the same
                    // header twice.
                    removeHeaderView(headerView);
                    addHeaderView(headerView);
                    banner = (Banner) headerView.findViewById(R.id.banner);
                    //设置小圆点指示器
                    banner.setIndicator(new CircleIndicator(getActivity()));
                    banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
                    Random random = new Random();
                    // nextInt(size) gives 0 to size-1, so with three banners the carousel starts
                    // on banner 0, 1 or 2 at random.
                    int startPosition = random.nextInt(bean.getData_banner().size());
                    banner.setStartPosition(startPosition);
                    banner.setAdapter(new BannerImageAdapter<BannerBean.DataBean>(bean.getData_banner()) {
                        @Override
                        public void onBindView(BannerImageHolder holder, BannerBean.DataBean data, int position, int size) {
                            Glide.with(holder.imageView).load(data.getImg()).into(holder.imageView);
                        }
                    });
                    // The lambda captures this response's bean, so a click resolves against the
                    // banners that are being shown.
                    banner.setOnBannerListener((data, position) -> openBannerLink(bean, data, position));
                }
            }

            //展示列表部分
            if (TextUtils.equals(bean.getIsNull(), "0")) {
                liveCount = 0;
                mList.addAll(bean.getData());
                // The page returned by the server becomes the page sent by the next loadData.
                page = "" + bean.getPage();
                mAdapter.notifyDataSetChanged();

                // Rebuilt from the whole mList rather than only the new page, so its indices match
                // the count done in onItemClick.
                liveList = new ArrayList<>();
                for (int i = 0; i < mList.size(); i++) {
                    if (TextUtils.equals("LIVE", mList.get(i).getType())) {
                        MoreLiveBean.DataBean live = new MoreLiveBean.DataBean();
                        live.setRtmp(mList.get(i).getRtmp());
                        live.setRoom_id(mList.get(i).getRoom_id());
                        // The user's avatar doubles as the live room's small picture.
                        live.setSmallpic(mList.get(i).getUser_logo());
                        live.setIdx(mList.get(i).getUser_id());
                        live.setRoom_type(mList.get(i).getRoom_type());
                        live.setType_lock(mList.get(i).getType_lock());//点券房判断用的
                        live.setUrl_api_live(mList.get(i).getUrl_api_live());
                        liveList.add(live);
                        liveCount++;
                    }
                }

                Logger.requireMessage("size_follow = " + liveList.size());
            }

            // The empty image depends on mList, so a response with no items still shows earlier
            // pages and keeps the image hidden.
            if (mList.size() > 0){
                binding.emptyLayout.imgEmpty.setVisibility(View.GONE);
            } else {
                binding.emptyLayout.imgEmpty.setVisibility(View.VISIBLE);
            }
            mAdapter.notifyDataSetChanged();
            binding.superRecyclerView.completeLoad();

        } else if ("/index/banner".equals(requestOldUrl)) {

            BannerBean bannerBean = (BannerBean) success;
            Logger.requireMessage("getIsBannerNull = " + bannerBean.isBannerNull());
            // The banner header is built only when isBannerNull is "0"; clicks then read
            // bannerBean's list by position.
            if (TextUtils.equals("0", bannerBean.isBannerNull())) {
                View headerView = View.inflate(getActivity(), R.layout.header_banner, null);
                removeHeaderView(headerView);
                addHeaderView(headerView);

                banner = (Banner) headerView.findViewById(R.id.banner);
                //设置小圆点指示器
                banner.setIndicator(new CircleIndicator(getActivity()));
                banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
                banner.setAdapter(new BannerImageAdapter<BannerBean.DataBean>(bannerBean.getData()) {
                    @Override
                    public void onBindView(BannerImageHolder holder, BannerBean.DataBean data, int position, int size) {

                        Glide.with(holder.imageView).load(data.getImg()).into(holder.imageView);
                    }
                });
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        //点击banner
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

    @Override
    public <B> void onFailed(String requestOldUrl, String error, B failed) {
        // Only ends the loading state; mList and page stay unchanged, so the next load asks for
        // the same page again.
        binding.superRecyclerView.completeLoad();
    }

    @Override
    public void setLayoutManager() {
        // Two columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        binding.superRecyclerView.setLayoutManager(gridLayoutManager);
    }

    @Override
    public void startLoad() {
        Logger.requireMessage("startLoad");
        page = headData.getDefault_page();
        mList.clear();
        liveCount = 0;
        loadData();
    }

    @Override
    public void bindItemData(BaseViewHolder holder, HomeListBean.DataBean item) {
        ImageView imgStatus = holder.getView(R.id.imgStatus);
        ImageView imgVip = holder.getView(R.id.img_vip);
        UserViewUtils.setCrownVisibility(imgVip, item.getIs_vip());
        String des = UserViewUtils.firstNotBlank(item.getUser_describe(), "");
        holder.setText(R.id.name, item.getUser_name()).setText(R.id.sign, des);
        // The avatar view's id comes from the cn.nodemedia R class, not the app's own R.
        ImageView imgAvatar = holder.getView(cn.nodemedia.R.id.icon);
        ImageLoader.loadBitmapAvatarWithPlaceholder(getContext(), item.getUser_logo(), imgAvatar);
        ImageView imgRatingStar = holder.getView(R.id.rating_star);
        FrameLayout flStatus = holder.getView(R.id.flStatus);
        String resRating = PrefsStore.getRatingStarImage(item.getRating_star());
        ImageLoader.loadImageOrFile(getActivity(), resRating, imgRatingStar);
        try {
            // A null country throws here. The exception is swallowed, and the flag view is
            // cleared.
            String country = item.getUser_country().toLowerCase();
            int nId = LoginHelper.getCountryFlagResource(country);
            holder.setImageResource(R.id.flag, nId);
        } catch (Exception ignored) {
            holder.setImageResource(R.id.flag, 0);
        }

        // 等级显示逻辑
        ImageView imgViprank = holder.getView(R.id.img_vip_rank);
        // An empty vip rank hides the rank image; otherwise the image URL is built with the "img"
        // variant.
        if (!TextUtils.equals("", item.getVip_rank())) {
            imgViprank.setVisibility(View.VISIBLE);
            String url = PrefsStore.buildRankUrl(item.getVip_rank(), "img");
            ImageLoader.loadImageOrFile(getActivity(), url, imgViprank);
        } else {
            imgViprank.setVisibility(View.GONE);
        }

        // The rating star shows only when is_vj is "2".
        if (TextUtils.equals("2", item.getIs_vj())) {
            imgRatingStar.setVisibility(View.VISIBLE);
        } else {
            imgRatingStar.setVisibility(View.GONE);
        }
        FrameLayout flCallCost = holder.getView(R.id.flCallCost);
        // Call cost is hidden when the system call hint setting is 2 or the price is empty; LIVE
        // rows set it visible again below.
        if (PrefsStore.getSystemCallHint() == 2 || TextUtils.equals("", item.getUser_gold())) {
            flCallCost.setVisibility(View.GONE);
        } else {
            flCallCost.setVisibility(View.VISIBLE);
        }
        //是否显示英文标识
        ImageView imgSpeakEn = holder.getView(R.id.img_speak_en);
        // A null speak_language throws here; "1" shows the English badge.
        if (item.getSpeak_language().equals("1")) {
            imgSpeakEn.setVisibility(View.VISIBLE);
        } else {
            imgSpeakEn.setVisibility(View.GONE);
        }
        String status = UserViewUtils.getCallStatusText(getContext(), item.getState());
        // tvStatus ends up with the call status text and tvCallCost with gold per minute; LIVE
        // rows overwrite both below.
        holder.setText(R.id.tvStatus, item.getUser_name()).setText(R.id.tvStatus, status)
                .setText(R.id.tvCallCost, item.getUser_gold() + "/" + getString(R.string.text_minute));
        FrameLayout flLockRoom = holder.getView(R.id.layout_lock_room);
        ImageView imgPk = holder.getView(R.id.img_pk);
        if (TextUtils.equals("LIVE", item.getType())) {
            // For LIVE rows, tvStatus shows the live label and tvCallCost shows the value of
            // getCcuid_now instead of a price.
            holder.setText(R.id.tvStatus, item.getUser_name()).setText(R.id.tvStatus, getString(R.string.text_Live))
                    .setText(R.id.tvCallCost, item.getCcuid_now());
            ImageLoader.loadBitmapAvatarWithPlaceholder(getContext(), item.getUser_logo(), imgAvatar);
            imgStatus.setImageResource(R.drawable.ic_status_live);
            // room_type "1" shows the lock badge; type_lock "4" through "7" pick the ticket icon,
            // and any other or null value picks the plain lock.
            if (TextUtils.equals("1", item.getRoom_type())) {
                flLockRoom.setVisibility(View.VISIBLE);
                ImageView imgLockRoom = holder.getView(R.id.img_lock_room);
                // 点券房和锁房显示不同的图标
                imgLockRoom.setImageResource(item.getType_lock() != null ? (item.getType_lock().equals("4") || item.getType_lock().equals("5") || item.getType_lock().equals("6") || item.getType_lock().equals("7") ? R.mipmap.bg_lock_show_list_ticket : R.mipmap.ic_lock_show_list) : R.mipmap.ic_lock_show_list);
            } else {
                flLockRoom.setVisibility(View.GONE);
            }

            flCallCost.setVisibility(View.VISIBLE);
            ImageView imgCouponDense = holder.getView(R.id.img_coupon_dense);
            imgCouponDense.setVisibility(View.GONE);
            // The PK badge needs is_pk_live to be exactly "1"; null or any other value hides it.
            if (item.getIs_pk_live() != null && item.getIs_pk_live().equals("1")) {
                imgPk.setVisibility(View.VISIBLE);
            } else {
                imgPk.setVisibility(View.GONE);
            }
        } else {
            imgPk.setVisibility(View.GONE);
            flLockRoom.setVisibility(View.GONE);
            // 出线在线，离开等状态.
            int statusImage;
            // A state outside "1"–"4" clears imgStatus and returns early.
            switch (item.getState()) {
                case "1":
                    statusImage = R.drawable.ic_status_online;
                    break;
                case "2":
                    statusImage = R.drawable.ic_status_inline;
                    break;
                case "3":
                    statusImage = R.drawable.ic_status_busy;
                    break;
                case "4":
                    statusImage = R.drawable.ic_status_offline;
                    break;
                default:
                    imgStatus.setImageDrawable(null);
                    return;
            }
            imgStatus.setImageResource(statusImage);
        }
    }

    @Override
    public HomeLiveFragmentBinding getViewBinding() {
        return HomeLiveFragmentBinding.inflate(getLayoutInflater()) ;
    }
}
