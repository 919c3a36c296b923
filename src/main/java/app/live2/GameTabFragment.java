/*
 * Shows a tabbed pager built from the menu of an IndexHeadBean.DataBean passed in the fragment
 * arguments. initData reads the arguments, may attach a filter dialog to the right-hand icon, and
 * calls buildTabs. buildTabs makes one child fragment per menu entry, chosen by its ui_type, and
 * binds the lists to the ViewPager and TabLayout. Applying the filter stores filterValue and
 * rebuilds all tabs, with curIndex keeping the selected page. onResume sends an exit request for
 * each saved live, game-seat or watch stream parameter set and then clears it.
 */
package app.live2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.auth.AppConfig;
import app.log.LogFiles;
import app.log.Logger;
import app.settings.PreferenceStore;
import app.binding.FragmentCallPageBinding;
import app.adapter.FragmentTabAdapter;

import com.google.android.material.tabs.TabLayout;
import com.telteto.vgame.R;
import com.telteto.vgame.base.MvpFragment;
import com.telteto.vgame.bean.AgeFilterBean;
import com.telteto.vgame.bean.BaseBean;
import com.telteto.vgame.bean.IndexHeadBean;
import com.telteto.vgame.bean.UserJoinRoomBean;
import com.telteto.vgame.data.AppPreferences;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.dialog.FilterDialog;
import com.telteto.vgame.dialog.LoginDialog;

import app.util.DialogLayouts;
import app.util.ParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GameTabFragment extends MvpFragment<FragmentCallPageBinding> {
    /**
     * titles and fragments are parallel lists with one element per menu entry at the same index;
     * each buildTabs call clears and refills them before handing them to the adapter.
     */
    public List<String> titles = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();
    public FragmentTabAdapter adapter;
    /**
     * Menu source read from the arguments in initData; buildTabs writes filter and filter_select
     * into its menu entries, so this object is changed in place.
     */
    public IndexHeadBean.DataBean headBean;
    /**
     * showType and filterType stay "" when the matching argument is missing, and a filterType of
     * "" hides the filter icon.
     */
    public String showType = "";
    public String filterType = "";
    /**
     * Last sort choice from the filter dialog, "" until one is applied; "0" turns the icon grey
     * and any other value turns it pink.
     */
    public String filterValue = "";
    /**
     * Page shown after each rebuild; onPageSelected updates it, so a filter change keeps the user
     * on the same tab.
     */
    public int curIndex = 0;

    /**
     * The argument keys extra_key, extra_show and extra_filter must match the ones initData reads
     * back.
     */
    public static GameTabFragment newInstance(IndexHeadBean.DataBean headBean, String show_type , String filter_type) {
        GameTabFragment cal = new GameTabFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_key", headBean);
        bundle.putString("extra_show", show_type);
        bundle.putString("extra_filter", filter_type);
        cal.setArguments(bundle);
        return cal;
    }

    public PreferenceStore menuHelper;

    @Override
    public FragmentCallPageBinding getViewBinding() {
        return FragmentCallPageBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onFailed(String url, String msg, Object errorType) {
        super.onFailed(url, msg, errorType);
        switch (url) {
            case "/index/get_index_menu":
                break;
        }
    }

    @Override
    public void initData() {
        menuHelper = new PreferenceStore(getActivity());
        if (getArguments() != null) {
            headBean = (IndexHeadBean.DataBean) getArguments().getSerializable("extra_key");
        }
        if (getArguments().getString("extra_show") != null){
            showType = getArguments().getString("extra_show");
        }
        if (getArguments().getString("extra_filter") != null){
            filterType = getArguments().getString("extra_filter");
        }
        HashMap params = ParamsBuilder.getBaseParams();
        if (isLogin()) {
            if (!TextUtils.isEmpty(UserPreferences.getUserUid())) {
                params.put("user_uid", UserPreferences.getUserUid());
            }
            if (!TextUtils.isEmpty(UserPreferences.getUserId())) {
                params.put("user_id", UserPreferences.getUserId());
            }
            params.put("latitude", UserPreferences.getLatitude());
            params.put("longitude", UserPreferences.getLongitude());
        }
        // A one-element array lets the dialog listener and the click lambda share the dialog
        // reference, since they can only capture effectively final locals.
        final FilterDialog[] filter = new FilterDialog[1];
        if(TextUtils.equals("", filterType)){
            binding.imgRight.setVisibility(View.GONE);
        }else {
            // The icon is shown only when filterType is "sex" and AppPreferences.isReady is false;
            // every other case hides it.
            if (TextUtils.equals("sex", filterType)){
                if(!AppPreferences.isReady){
                    filter[0]= new FilterDialog(getActivity());
                    filter[0].setListener(new FilterDialog.FilterListener() {
                        @Override
                        public void onApply(String portString, String sortselect1, String distanceSelect1, String excludeSelect, AgeFilterBean c) {
                            filterValue = sortselect1;
                            if(TextUtils.equals("0", filterValue)){
                                binding.imgRight.setColorFilter(getContext().getResources().getColor(R.color.gray2));
                            }else {
                                binding.imgRight.setColorFilter(getContext().getResources().getColor(R.color.app_pink));
                            }
                            // The dialog is dismissed before rebuilding; buildTabs then copies the
                            // new filterValue into each menu entry and recreates the child
                            // fragments.
                            filter[0].dismiss();
                            buildTabs();
                        }

                        @Override
                        public void onClose() {
                        }
                    });
                    binding.imgRight.setVisibility(View.VISIBLE);
                    // Each open shows the dialog with showBottomWide and then resets its bottom,
                    // footer and VIP badge flags.
                    binding.imgRight.setOnClickListener(view -> {
                        DialogLayouts.showBottomWide(filter[0]);
                        filter[0].setBottomVisible(true);
                        filter[0].setFooterVisible(false);
                        filter[0].hideVipBadge(false);
                        TextUtils.equals("0", filterValue);
                    });
                }else {
                    binding.imgRight.setVisibility(View.GONE);
                }
            }else {
                binding.imgRight.setVisibility(View.GONE);
            }
        }
        // Tabs are built once here whether or not a filter is in use; applying a filter builds
        // them again.
        buildTabs();
    }

    /**
     * Any exception, such as a null headBean or menu, is caught and printed, and the previously
     * set adapter stays on the pager; an empty menu changes nothing.
     */
    public final void buildTabs(){
        try {
            if(headBean.getMenu().size() != 0){
                // The lists are cleared first so a rebuild replaces the previous tabs rather than
                // appending to them.
                titles.clear();
                fragments.clear();
                for (int m = 0; m < headBean.getMenu().size(); m++){
	                titles.add(headBean.getMenu().get(m).getTitle());
	                // Each entry gets the shared filter and the current filterValue only when
	                // headBean has a filter; otherwise entries keep whatever they already held.
	                if(headBean.getFilter() != null){
		                headBean.getMenu().get(m).setFilter(headBean.getFilter());
		                headBean.getMenu().get(m).setFilter_select(filterValue);
	                }
                    if(TextUtils.equals("game", headBean.getMenu().get(m).getUi_type())) {
	                    AppConfig.getCurrentTimestampGmt7();
	                    Logger.log("KeyCheck_user = " + UserPreferences.getUserId());
	                    // The game URL is the entry URL followed by whatever
	                    // ParamsBuilder.buildSignedUrl returns for the query "?user_uid=" plus the
	                    // stored uid.
	                    String url_game_center = headBean.getMenu().get(m).getUrl() + ParamsBuilder.buildSignedUrl("?user_uid="+UserPreferences.getUserUid());
	                    Logger.log("url_game_center = " + url_game_center );
                        fragments.add(OpenGameWebFragment.newInstance(url_game_center, showType));
                    }else {
                        // ui_type matching is exact, and an unmatched type adds a title with an
                        // empty fragment.
                        if(TextUtils.equals("web", headBean.getMenu().get(m).getUi_type())) {
                            fragments.add(OpenWebFragment.newInstance(headBean.getMenu().get(m).getUrl(), showType));
                        }else
                        if(TextUtils.equals("live", headBean.getMenu().get(m).getUi_type())) {
                            // A "live" entry always passes 1 as the first argument, while a "call"
                            // entry below passes its menu index m.
                            fragments.add(HomeListFragment.newInstance(1, headBean.getMenu().get(m), showType, headBean.getMenu().get(m).getUi_type()));
                        }else
                        if(TextUtils.equals("live_call", headBean.getMenu().get(m).getUi_type())){
                            fragments.add(HomeListFragment2.newInstance(headBean.getMenu().get(m), showType));
                        }else
                        if(TextUtils.equals("call", headBean.getMenu().get(m).getUi_type())) {
                            fragments.add(HomeListFragment.newInstance(m, headBean.getMenu().get(m), showType, headBean.getMenu().get(m).getUi_type()));
                        } else {
                            fragments.add(new Fragment());
                        }
                    }
                }
                // A fresh adapter is built on every rebuild so the pager reflects the refilled
                // lists.
                adapter = new FragmentTabAdapter(getChildFragmentManager(), titles, fragments);
                binding.callLogViewpager.setAdapter(adapter);
                // Keeps up to two pages on each side of the current one alive.
                binding.callLogViewpager.setOffscreenPageLimit(2);
                binding.tabs.setTabGravity(TabLayout.GRAVITY_FILL);
                // Clearing comes before setupWithViewPager, which registers TabLayout's own
                // listener on the pager; clearing afterwards would remove that listener, and
                // skipping it would stack one more listener per rebuild.
                binding.callLogViewpager.clearOnPageChangeListeners();
                binding.tabs.setupWithViewPager(binding.callLogViewpager);
                binding.callLogViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // An entry with use_login "1" opens a login dialog for a logged-out user,
                        // but the page still becomes current and curIndex still moves.
                        if(headBean.getMenu().get(position).getUse_login() != null){
                            if(headBean.getMenu().get(position).getUse_login().equals("1")){
                                if(!isLogin()){
                                    LoginDialog loginDialog = new LoginDialog(getActivity());
                                    loginDialog.show();
                                }
                            }
                        }
                        curIndex = position;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
                // Example: with the third tab selected, curIndex is 2, so applying a filter
                // rebuilds the tabs and reselects index 2.
                binding.callLogViewpager.setCurrentItem(curIndex);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
    }

    @Override
    public void startLoad() {

    }

    @Override
    public void onSuccess(String url, Object data) {
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log("SubPage: getUserLiveStream : " + UserPreferences.getLiveStreamParams("bug_live_owner"));
        Logger.log("SubPage: getUserGameLiveStream : " + UserPreferences.getGameLiveStreamParams());
        Logger.log("SubPage: getUserWatchStream : " + UserPreferences.getWatchStreamParams());

        // Each of the three blocks sends one request with the saved params, writes a log line and
        // stores "" for that stream, so every pending exit is attempted on resume; onSuccess
        // ignores the replies.
        if (UserPreferences.getLiveStreamParams("") != null) {
            mPresenter.loadNetData("/live/getEndroom", UserPreferences.getLiveStreamParams("bug_live_owner"), UserJoinRoomBean.class, false);
            LogFiles.writeLog("UserLiveStream : END ROOM");
            UserPreferences.setLiveStream("");
        }

        if (UserPreferences.getGameLiveStreamParams() != null) {
            mPresenter.loadNetData("/Live/seat_user_exit", UserPreferences.getGameLiveStreamParams(), BaseBean.class, false);
            LogFiles.writeLog("UserExitRoom : END SEAT ROOM");
            UserPreferences.setGameLiveStream("");
        }

        if (UserPreferences.getWatchStreamParams() != null) {
            mPresenter.loadNetData("/live/live_exit_room", UserPreferences.getWatchStreamParams(), UserJoinRoomBean.class, false);
            LogFiles.writeLog("UserExitRoom : END ROOM");
            UserPreferences.setWatchStream("");
        }
    }
}
