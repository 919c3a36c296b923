/*
 * Shows a list of items in a pull-to-refresh recycler view with a loading indicator, and opens a
 * clicked item's link in OpenWebActivity. initData reads the path and title extras, logs the part
 * of the path before the first "/", builds the list and starts loadNews, and each pull-to-refresh
 * repeats that request. loadNews sends a home_news request for the saved language, routes the
 * reply to onNewsLoaded and any error to onLoadError, and adds the returned handle to disposables,
 * whose e() is called in onDestroy. startLoad and onSuccess throw NotImplementedError.
 */
package com.telteto.vgame.activity;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.ActivityMoreListBinding;

import com.telteto.vgame.R;
import com.telteto.vgame.base.MvpActivity;

import kotlin.NotImplementedError;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.adapter.PartListAdapter;

import kotlin.text.StringsKt;

import app.log.Logger;

import app.settings.PreferenceStore;
import app.settings.LocaleContextWrapper;

import app.network.ApiClient;

import app.data.NewsResponse;

import app.model.PartItem;

public final class MoreListActivity extends MvpActivity<ActivityMoreListBinding> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private final String tag = "MoreListActivity"; // Tag used during logging
    private final rg.a_2 disposables = new rg.a_2(); // Take care of Rx lifecycle
    private List<PartItem> items = new ArrayList<>(); // Available items
    public PartListAdapter adapter; // Adapter for managing items

    @Override
    public ActivityMoreListBinding getViewBinding() {
        ActivityMoreListBinding inflate = ActivityMoreListBinding.inflate(getLayoutInflater());
        return inflate;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Apply the language chosen in the settings
        ContextWrapper wrapper = LocaleContextWrapper.wrap(newBase, new PreferenceStore(newBase).getLanguageVgame());
        super.attachBaseContext(wrapper);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // target stays "" when the intent has no extras; when there are extras but no path,
        // getString returns null and checkNotNull throws.
        String target = "";
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            target = bundle.getString("path");
            setTitle(bundle.getString("title"));
        }

        Intrinsics.checkNotNull(target);
        String[] strings = new String[]{"/"};
        // Splits on "/" case-sensitively with no limit, so "news/list" gives the key "news", and a
        // path without a slash gives the whole path.
        List<String> xs = StringsKt.split(target, strings, false, 0);
        String key = xs.get(0);
        Logger.requireMessage(key);

        setupRecyclerView(); // Prepare recycler view
        showLoading2(); // Show loading2

        loadNews();

    }

    @Override
    public void setUpViewButton() {
        super.setUpViewButton();
        // Buttons in the view
        binding.imgBack.setOnClickListener(this); // Back to previous view
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imgBack) {
            finish(); // Back to previous view
        }
    }

    @Override
    public void onRefresh() {
        // items is assigned only at construction, so this check passes and every refresh repeats
        // loadNews.
        if (items != null) loadNews();
    }

    @Override
    public void startLoad() {
        // Both startLoad and onSuccess throw NotImplementedError with this fixed message; this
        // activity loads through loadNews instead.
        String str = "not implemented";
        throw new NotImplementedError("An operation is not implemented: " + str);
    }

    @Override
    public <B> void onSuccess(String act, B res) {
        String str = "not implemented";
        throw new NotImplementedError("An operation is not implemented: " + str);
    }

    private void loadNews() {
        ApiClient apiClient = ApiClient.Companion.getInstance();
        // appPrefs comes from the base activity; its saved language is the second request
        // argument, and "0" is the third.
        String language = appPrefs.getLanguageVgame();

        rg.b_2 disposable = apiClient.request("home_news", language, "0")
                .d(qg.a_2.a())
                .k(eh.a_2.a())
                .h(response -> MoreListActivity.onNewsLoaded(MoreListActivity.this, response),
                        (p0) -> MoreListActivity.onLoadError(MoreListActivity.this, p0));

        disposables.a(disposable);

    }

    private static void onNewsLoaded(MoreListActivity activity, NewsResponse newsResponse) {
        // Nothing to do here
    }

    private static void onLoadError(MoreListActivity activity, Throwable e) {
        String errorMessage = e.getMessage();
        // Every error is logged, stops the refresh and hides the loading indicator, even when
        // its message is null.
        Log.e(activity.tag, "errorMessage : " + errorMessage, e);
        // The refresh reset is posted to the swipe layout's queue, while the loading indicator is
        // hidden at once.
        activity.stopRefreshDelayed();
        activity.hideLoading2();
    }

    private static void hideRefreshing(MoreListActivity activity) {
        activity.binding.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.e();
    }

    /**
     * Opens the link of the clicked item in a web page
     *
     * @param itemTwin Details of item which has been clicked
     */
    private void openWebPage(PartItem itemTwin) {
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing OpenWebActivity by clearing the activities
        // above it; the link and title are passed as extras.
        Intent intent = new Intent(this, OpenWebActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("link", itemTwin.getLink());
        intent.putExtra("title", itemTwin.getTitle());
        startActivity(intent);
    }

    public PartListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(PartListAdapter adapter) {
        this.adapter = adapter;
    }

    public void setupRecyclerView() {
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        // Uses a fixed size and no nested scrolling; the title view shows the title that initData
        // set from the extras.
        binding.rvMenuMoreList.setHasFixedSize(true);
        binding.rvMenuMoreList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvMenuMoreList.setNestedScrollingEnabled(false);
        binding.tvTitle.setText(this.getTitle());

        // Adapter will take care of providing the data
        setAdapter(new PartListAdapter(this, items, new PartItemClickHandler()));
        binding.rvMenuMoreList.setAdapter(getAdapter());
    }

    public void showLoading2() {
        binding.avi.show();
    }

    public void hideLoading2() {
        binding.avi.hide();
    }

    public void stopRefreshDelayed() {
        // Runs hideRefreshing after the work already queued on the swipe layout, which stops its
        // refresh spinner.
        binding.swipeRefreshLayout.post(() -> MoreListActivity.hideRefreshing(MoreListActivity.this));
    }

    private static void handleItemClick(MoreListActivity context, PartItem part) {
        context.openWebPage(part);
    }

    /**
     * A Kotlin function of arity one, passed to PartListAdapter as the click callback; invoke
     * casts its argument to PartItem, opens its link and returns Unit.
     */
    private final class PartItemClickHandler extends Lambda implements Function1 {
        public PartItemClickHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object item) {
            PartItem part = (PartItem) item;
            handleItemClick(MoreListActivity.this, part);
            return Unit.INSTANCE;
        }
    }
}
