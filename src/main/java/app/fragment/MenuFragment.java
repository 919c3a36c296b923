/*
 * Builds a tabbed pager of menu pages from an IndexHeadBean.DataBean passed in the fragment
 * arguments, choosing a page fragment for each menu item by its ui_type. initData reads the
 * arguments, optionally wires an age filter dialog to the right-hand icon, then calls
 * loadMenuTabs. Confirming the dialog stores the chosen age and rebuilds the tabs with it. On each
 * tab change the pager checks whether the selected item needs login and shows a login dialog to a
 * signed-out user. titles, fragments and menuIndexes are kept in step so that a pager position
 * maps back to its menu item.
 */
package app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.live2.HomeListFragment;
import app.account.LoginHelper;
import app.adapter.TabPagerAdapter;
import app.binding.CallPageBinding;
import app.config.PrefsStore;
import app.config.SessionPrefs;
import app.settings.PreferenceStore;
import app.dialog.AgeFilterDialog;
import app.dialog.OtherLoginDialog;
import app.log.Logger;
import app.util.DialogHelper;
import app.util.UrlSigner;

import com.google.android.material.tabs.TabLayout;
import com.telteto.vgame.R;
import com.telteto.vgame.base.MvpFragment;
import com.telteto.vgame.bean.AgeFilterBean;
import com.telteto.vgame.bean.IndexHeadBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MenuFragment extends MvpFragment<CallPageBinding> {
    private PreferenceStore dataHelper;
    TabPagerAdapter pagerAdapter;
    List<String> titles = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Maps each pager position to its item's index in headBean's menu. Items with an unrecognised
     * ui_type get no tab, so a position and a menu index can differ.
     */
    private final List<Integer> menuIndexes = new ArrayList<>();
    private IndexHeadBean.DataBean headBean;
    private String showType = "";
    private String filterType = "";
    private String filterValue = "";

    /**
     * Remembers the selected tab so that rebuilding the tabs after a filter change returns to the
     * same position.
     */
    private int currentPage = 0;

    public MenuFragment() {
    }

    /**
     * The bean and both strings are stored under extra_key, extra_show and extra_filter, which
     * initData reads back; the bean travels as a Serializable.
     */
    public static MenuFragment newInstance(IndexHeadBean.DataBean bean, String showType, String filterType) {
        Bundle args = new Bundle();
        MenuFragment fragment = new MenuFragment();

        args.putSerializable("extra_key", bean);
        args.putString("extra_show", showType);
        args.putString("extra_filter", filterType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initEvent() {
        super.initEvent();
    }

    @Override
    public void initData() {
        dataHelper = new PreferenceStore(getActivity());
        if (getArguments() != null) {
            headBean = (IndexHeadBean.DataBean) getArguments().getSerializable("extra_key");
        }

        // Missing strings leave the empty-string defaults in place.
        if (getArguments().getString("extra_show") != null) {
            showType = getArguments().getString("extra_show");
        }

        if (getArguments().getString("extra_filter") != null) {
            filterType = getArguments().getString("extra_filter");
        }

        HashMap<String, String> map = UrlSigner.buildBaseParams();
        if (isLogin()) {
            if (!TextUtils.isEmpty(SessionPrefs.getUserUid())) {
                map.put("user_uid", SessionPrefs.getUserUid());
            }
            if (!TextUtils.isEmpty(SessionPrefs.getUserId())) {
                map.put("user_id", SessionPrefs.getUserId());
            }
            map.put("latitude", SessionPrefs.getLattitude());
            map.put("longitude", SessionPrefs.getLongitude());
        }

        // The filter icon is shown only when the filter type is "sex" and PrefsStore.enabled is
        // false; in every other case it is hidden.
        if (!TextUtils.equals("", filterType) && TextUtils.equals("sex", filterType) && !PrefsStore.enabled) {
            AgeFilterDialog dialog = new AgeFilterDialog(getActivity());
            dialog.setListener(new AgeFilterDialog.FilterListener() {
                @Override
                public void onConfirm(String genderValue, String age, String country, String region, AgeFilterBean item) {
                    // The chosen age becomes filterValue, which loadMenuTabs copies into each menu
                    // item as its selected filter.
                    filterValue = age;
                    // An age of "0" tints the icon gray2, and any other value tints it app_pink.
                    if (TextUtils.equals("0", filterValue)) {
                        binding.imgRight.setColorFilter(getContext().getResources().getColor(R.color.gray2));
                    } else {
                        binding.imgRight.setColorFilter(getContext().getResources().getColor(R.color.app_pink));
                    }
                    dialog.dismiss();
                    // Rebuilding clears and recreates every tab fragment, then returns to
                    // currentPage.
                    loadMenuTabs();
                }

                @Override
                public void onDismiss() {
                }
            });

            binding.imgRight.setVisibility(View.VISIBLE);
            binding.imgRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click prepares the same dialog instance through DialogHelper, showing its
                    // bottom row and hiding its banner.
                    DialogHelper.setup(dialog);
                    dialog.setBottomRowVisible(true);
                    dialog.setBannerVisible(false);
                    dialog.hideVipButton(false);
                    TextUtils.equals("0", filterValue);
                }
            });
        } else {
            binding.imgRight.setVisibility(View.GONE);
        }
        // The tabs are built here whether or not the filter icon is shown, with filterValue still
        // empty on this first pass.
        loadMenuTabs();
    }

    @Override
    public <B> void onSuccess(String apiPath, B baseEntity) {
    }

    @Override
    public void startLoad() {
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public CallPageBinding getViewBinding() {
        return CallPageBinding.inflate(getLayoutInflater());
    }

    @Override
    public <B> void onFailed(String apiPath, String msg, B baseEntity) {
        super.onFailed(apiPath, msg, baseEntity);
        switch (apiPath) {
            case "/index/get_menu":
                break;
            default:
                break;
        }
    }

    private void loadMenuTabs() {
        // Any exception while building, including a null headBean or a null menu, is caught and
        // only printed.
        try {

            // An empty menu leaves the existing tabs and lists untouched.
            if (headBean.getMenu().size() != 0) {
                // The three lists are cleared together so that their positions stay aligned across
                // rebuilds.
                titles.clear();
                fragments.clear();
                menuIndexes.clear();
                for (int i = 0; i < headBean.getMenu().size(); i++) {
                    // When the head bean carries a filter, each menu item receives it together
                    // with the current filterValue before its page fragment is created, so the
                    // pages see the chosen age.
                    if (headBean.getFilter() != null) {
                        headBean.getMenu().get(i).setFilter(headBean.getFilter());
                        headBean.getMenu().get(i).setFilter_select(filterValue);
                    }

                    if (TextUtils.equals("game", headBean.getMenu().get(i).getUi_type())) {
                        LoginHelper.getTimestampGmt7();
                        Logger.log("KeyCheck_user = " + SessionPrefs.getUserId());


                        // Game pages load the item's URL followed by a query built from the user
                        // uid and passed through UrlSigner.buildWebUrl.
                        String paramsData = "?user_uid=" + SessionPrefs.getUserUid();

                        String hasded_url = UrlSigner.buildWebUrl(paramsData);

                        String url_game_center = headBean.getMenu().get(i).getUrl() + hasded_url;

                        Logger.log("url_game_center = " + url_game_center);
                        fragments.add(GameWebFragment.newInstance(url_game_center, showType));
                    }
                    else if (TextUtils.equals("web", headBean.getMenu().get(i).getUi_type())) {
                        fragments.add(OpenWebFragment.newInstance(headBean.getMenu().get(i).getUrl(), showType));
                    }
                    else if (TextUtils.equals("live", headBean.getMenu().get(i).getUi_type())) {
                        // Live items use HomeListFragment with a fixed first argument of 1,
                        // whereas call items below pass their menu index i.
                        fragments.add(HomeListFragment.newInstance(1, headBean.getMenu().get(i), showType, headBean.getMenu().get(i).getUi_type()));
                    } else if (TextUtils.equals("live_call", headBean.getMenu().get(i).getUi_type())) {
                        fragments.add(HomeListFragment2.newInstance(headBean.getMenu().get(i), showType));
                    } else if (TextUtils.equals("call", headBean.getMenu().get(i).getUi_type())) {
                        fragments.add(HomeListFragment.newInstance(i, headBean.getMenu().get(i), showType, headBean.getMenu().get(i).getUi_type()));
                    }
                    // A title and menu index are added only when this item added a fragment, so
                    // unmatched ui_types get no tab. For example, the types game, other and web
                    // give two tabs with menuIndexes [0, 2].
                    if (fragments.size() > titles.size()) {
                        titles.add(headBean.getMenu().get(i).getTitle());
                        menuIndexes.add(i);
                    }

                }

                // Old listeners are removed first so that a rebuild does not stack repeated login
                // checks on the pager.
                binding.callLogViewpager.clearOnPageChangeListeners();
                // Each rebuild creates a new adapter from the refreshed titles and fragments
                // lists.
                pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), titles, fragments);
                binding.callLogViewpager.setAdapter(pagerAdapter);
                binding.tabs.setTabGravity(TabLayout.GRAVITY_CENTER);
                binding.tabs.setupWithViewPager(binding.callLogViewpager);
                binding.callLogViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                    // CHECK LOGIN KHI CHUYỂN QUA CÁC TAB CỦA MENU
                        if (headBean.getMenu().get(menuIndexes.get(position)).getUse_login() != null) {
                            // The position is translated through menuIndexes to its menu item. A
                            // use_login of "1" while signed out opens OtherLoginDialog, but the
                            // tab still changes.
                            if (headBean.getMenu().get(menuIndexes.get(position)).getUse_login().equals("1") && !isLogin()) {
                                OtherLoginDialog otherLoginDialog = new OtherLoginDialog(getActivity());
                                otherLoginDialog.show();
                            }
                        }
                        // Recorded so that the next rebuild reselects this tab.
                        currentPage = position;
                    }


                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

                // Restores the tab selected before the rebuild, which is 0 on the first build.
                binding.callLogViewpager.setCurrentItem(currentPage);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
