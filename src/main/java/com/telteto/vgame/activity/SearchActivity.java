/*
 * Searches users by name and shows recommended profiles when there are no results. One refreshable
 * RecyclerView is reused for both: a search result installs a linear list, while a recommendation
 * result installs a two-column grid, each with its own adapter, refresh handler and click handler.
 * loadSearchHistory is the hub: it hides the history when results exist, and otherwise shows the
 * saved queries as chips and requests recommendations. Successful searches save their query to the
 * history, and the clear button empties it.
 */
package com.telteto.vgame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.log.Logger;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.ads.AdRequest;
import com.telteto.vgame.R;
import com.telteto.vgame.adapter.SearchHistoryListAdapter;
import com.telteto.vgame.adapter.SearchHomeListAdapter;
import com.telteto.vgame.adapter.SearchListAdapter;
import com.telteto.vgame.base.MvpActivity;
import com.telteto.vgame.bean.HomeListBean;
import com.telteto.vgame.bean.SearchListBean;
import com.telteto.vgame.data.AppPreferences;

import app.util.ParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.binding.SearchBinding;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class SearchActivity extends MvpActivity<SearchBinding> implements View.OnClickListener {

    /**
     * Refilled by every search; searchUsers clears it before each request, so results replace
     * rather than accumulate.
     */
    public ArrayList searchResults = new ArrayList();
    public String page = "0";
    public final AdRequest adsRequest = new AdRequest.Builder().build();

    public ArrayList homeList = new ArrayList();

    @Override
    public void initData(Bundle savedInstanceState) {

        // Runs on every creation, so the recommendation request goes out as soon as the screen
        // opens.
        AppPreferences.placeholderText = AppPreferences.searchPage;
        loadSearchHistory();

    }

    @Override
    public void initEvent() {
        super.initEvent();
        mTitleBar.settitle(getString(R.string.text_search));
    }

    @Override
    public SearchBinding getViewBinding() {
        return SearchBinding.inflate(getLayoutInflater());
    }

    @Override
    public void startLoad() {

    }

    @Override
    public void setUpViewButton() {
        super.setUpViewButton();
        binding.searchButton.setOnClickListener(this);
        binding.btnBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchButton:
                searchUsers();
                break;
            case R.id.btn_btn:
                AppPreferences.clearSearchHistory();
                // After clearing the history, the reload hides the chips panel and, if there are
                // no results, requests recommendations again.
                loadSearchHistory();
                break;
        }
    }

    @Override
    public void onSuccess(String tag, Object data) {

        switch (tag) {
            case "/index/findUser":
                binding.superRecyclerView.setVisibility(View.VISIBLE);
                binding.empty.setVisibility(View.GONE);
                SearchListBean searchListBean = (SearchListBean) data;
                // Results are appended, the page is updated and the query saved to history only
                // when isNull is "0". Otherwise the list stays empty and the empty view is shown
                // below.
                if (TextUtils.equals(searchListBean.getIsNull(), "0")) {
                    searchResults.addAll(searchListBean.getData());
                    page = searchListBean.getPage() + "";
                    binding.superRecyclerView.finishRefresh();
                    AppPreferences.addSearchHistory(binding.editText.getText().toString().trim());
                }

                if (searchResults.isEmpty()) {
                    binding.empty.setVisibility(View.VISIBLE);
                } else {
                    binding.empty.setVisibility(View.GONE);
                    binding.superRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                    SearchListAdapter searchListAdapter = new SearchListAdapter(this, R.layout.item_activity_search, searchResults);
                    binding.superRecyclerView.setAdapter(searchListAdapter);
                    // Pulling to refresh reruns the search with the current text, starting again
                    // from page "0".
                    binding.superRecyclerView.setOnRefreshListerner(new OnRefreshListener() {
                        @Override
                        public void onRefresh(RefreshLayout refreshlayout) {
                            searchUsers();
                        }
                    });
                    searchListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Intent intent = new Intent(SearchActivity.this, ProfileDetailActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // position indexes searchResults directly, because the adapter shows
                            // that same list.
                            intent.putExtra("uid", ((SearchListBean.DataBean) searchResults.get(position)).getUser_id());
                            startActivity(intent);
                        }
                    });
                    searchListAdapter.notifyDataSetChanged();
                }

                // With results present this only hides the history panel. With none, it shows the
                // history and loads recommendations into the same RecyclerView.
                loadSearchHistory();
                break;
            case "/index/search_recommend":
                HomeListBean homeListBean = (HomeListBean) data;
                HomeListBean.DataBean adsData = new HomeListBean.DataBean();
                // Cleared first so each recommendation response replaces the grid instead of
                // adding to it.
                homeList.clear();
                Logger.log("homeListBean size" + homeListBean.getData().size());
                if (TextUtils.equals(homeListBean.getIsNull(), "0")) {
                    // an "ADS" entry at position 4 (or at the end of a shorter list) stands for the ad slot
                    if (AppPreferences.getCpAdmobBannerOpen() == 1 && AppPreferences.getCpAdsSearch() == 1 && !AppPreferences.isReady) {
                        adsData.setUser_id("ADS");
                        homeListBean.getData().add(Math.min(4, homeListBean.getData().size()), adsData);
                    }
                    homeList.addAll(homeListBean.getData());
                }
                binding.superRecyclerView.finishRefresh();
                binding.superRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                SearchHomeListAdapter searchListAdapter = new SearchHomeListAdapter(this, R.layout.item_item_fragment_home_ui_2, homeList);
                binding.superRecyclerView.setAdapter(searchListAdapter);
                binding.superRecyclerView.setOnRefreshListerner(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshlayout) {
                        loadSearchHistory();
                    }
                });
                searchListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent(mContext, ProfileDetailPagerActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // The whole homeList, ad entry included, is passed with the tapped
                        // position. The pager therefore receives the same indices the grid used.
                        intent.putExtra("uid", ((HomeListBean.DataBean) homeList.get(position)).getUser_id());
                        intent.putExtra("more", homeList);
                        intent.putExtra("position", position);
                        startActivity(intent);


                    }
                });
                searchListAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onFailed(String tag, String err_no, Object data) {
        super.onFailed(tag, err_no, data);
        binding.empty.setVisibility(View.VISIBLE);
        binding.superRecyclerView.finishRefresh();
        // Recommendation failures do not call loadSearchHistory. With no results, that call
        // requests recommendations again, so a failing recommendation request would otherwise
        // repeat endlessly.
        if (!TextUtils.equals(tag, "/index/search_recommend")) {
            loadSearchHistory();
        }
    }

    /**
     * Each search resets page to "0" and sends the trimmed text from the edit box.
     */
    public final void searchUsers() {
        searchResults.clear();
        page = "0";
        HashMap params = ParamsBuilder.getBaseParams();
        params.put("search", binding.editText.getText().toString().trim());
        params.put("page", page);
        mPresenter.loadNetData("/index/findUser", params, SearchListBean.class);
    }

    public final void loadSearchHistory() {
        // With results, only the history panel is hidden and no recommendation request is made.
        if (searchResults.size() > 0) {
            binding.searchHistory.setVisibility(View.GONE);
        } else {
            binding.searchHistory.setVisibility(View.VISIBLE);
            Logger.log("initHistory " + AppPreferences.getSearchHistoryList().toString());
            ArrayList temp = AppPreferences.getSearchHistoryList();
            // An empty history hides the chips panel, but recommendations are still requested
            // below.
            if (temp.size() > 0) {
                ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(this)
                        .setChildGravity(1)
                        .setOrientation(1)
                        .setScrollingEnabled(true)
                        .build();
                binding.recyclerHistory.setLayoutManager(chipsLayoutManager);
                SearchHistoryListAdapter searchListAdapter = new SearchHistoryListAdapter(this, R.layout.item_activity_search_history, temp);
                binding.recyclerHistory.setAdapter(searchListAdapter);
                // temp is captured so a tap fills the search box with that saved query and
                // searches at once.
                searchListAdapter.setOnItemClickListener((adapter, view, position) -> onHistoryItemClick(temp, adapter, view, position));
            } else {
                binding.searchHistory.setVisibility(View.GONE);
            }

            HashMap params2 = ParamsBuilder.getBaseParams();
            params2.put("type", "22");
            params2.put("page", page);

            mPresenter.loadNetData("/index/search_recommend", params2, HomeListBean.class);
        }


    }

    /**
     * temp holds the saved query strings; the entry at position is shown in the edit box before
     * searchUsers reads it back.
     */
    public final void onHistoryItemClick(ArrayList temp, BaseQuickAdapter adapter, View view, int position) {
        binding.editText.setText((CharSequence) temp.get(position));
        searchUsers();

    }
}
