/*
 * Hosts two child fragments, an online-user strip and a location-based list, along with a banner
 * ad and a pull-to-refresh layout. initData sets up the ad, the location client, the age filter
 * dialog and the load-more listener, then calls startLoad. startLoad swaps in both child fragments
 * and is throttled by the isLoading flag for two seconds. Pull-to-refresh reloads only the list
 * fragment's data, while load-more repeats the whole of startLoad.
 */
package app.fragment;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import app.ads.AdBannerHelper;
import app.binding.EntertainmentFragmentBinding;
import app.dialog.AgeFilterDialog;
import app.log.LogFiles;

import com.telteto.vgame.R;
import com.telteto.vgame.activity.OnlineLastActivity;
import com.telteto.vgame.base.MvpFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public final class HomeFragment extends MvpFragment<EntertainmentFragmentBinding> {

    private void resetLoading() {
        this.isLoading = false;
    }

    private DiscoverLocationFragment listFragment;
    private AgeFilterDialog filterDialog;
    private FusedLocationProviderClient locationClient;
    /**
     * Set by startLoad and cleared by resetLoading after the delay; while it is true, further
     * startLoad calls return at once.
     */
    private boolean isLoading = false;

    private void showListFragment() {
        FragmentManager manager;
        // The list fragment is created only once and is handed the shared filter dialog; later
        // calls reuse it and ask it to reload its list.
        if (listFragment == null) {
            listFragment = DiscoverLocationFragment.Factory.create();
            if (listFragment != null) {
                listFragment.setFilterDialog(filterDialog);
            }

        } else {
            listFragment.reloadList();

        }

        manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.layout_fragment_location, listFragment);
        transaction.commit();

        // The refresh listener is attached here rather than in initData, so pull-to-refresh is
        // wired only once the first load has shown the list.
        binding.smartRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    @Override
    public void initData() {


        AdBannerHelper.load(binding.bannerShow.adView, binding.bannerShow.getRoot());
        locationClient = LocationServices.getFusedLocationProviderClient(requireActivity());

        LogFiles.writeLog("fm entertain");

        // The dialog is created before startLoad so that showListFragment can pass it to a newly
        // made list fragment.
        filterDialog = new AgeFilterDialog(requireActivity());

        binding.smartRefreshLayout.setEnableLoadMore(true);
        binding.smartRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
        binding.tvMoreLastOnline.setOnClickListener(this::openOnlineLast);

        startLoad();
    }

    private void showOnlineFragment() {
        // A new online fragment is built with the argument "6" and replaces the previous one on
        // every load; unlike the list fragment, it is not reused.
        DiscoverOnlineFragment onlineFragment = DiscoverOnlineFragment.Factory.create("6");
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction beginTransaction = childFragmentManager.beginTransaction();
        beginTransaction.replace(R.id.layout_fragment_online, onlineFragment);
        beginTransaction.commit();
    }

    private void openOnlineLast(View view) {
        startActivity(OnlineLastActivity.class);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        startLoad();
        // Load-more is finished immediately, without waiting for the child fragments to load their
        // data.
        binding.smartRefreshLayout.finishLoadMore();
    }

    public void finishRefreshDelayed() {
        binding.smartRefreshLayout.finishRefresh(500);
    }

    @Override
    public void startLoad() {
        // Repeated loads are ignored until the flag is cleared two seconds later.
        if (isLoading) return;

        isLoading = true;

        showOnlineFragment();
        showListFragment();

        // The reset is posted on the activity's decor view, so it runs on the main thread about
        // 2000 ms later.
        requireActivity().getWindow().getDecorView().postDelayed(this::resetLoading, 2000);

    }

    @Override
    public <B> void onSuccess(String url, B o) {
    }

    @Override
    public EntertainmentFragmentBinding getViewBinding() {
        EntertainmentFragmentBinding inflate = EntertainmentFragmentBinding.inflate(getLayoutInflater());
        return inflate;
    }

    @Override
    public <B> void onFailed(String url, String msg, B baseEntity) {
        super.onFailed(url, msg, baseEntity);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        if (listFragment != null) listFragment.loadData();
        // Only the list fragment reloads its data; the online strip keeps its current content.
        binding.smartRefreshLayout.finishRefresh();
    }
}
