/*
 * A bottom sheet hosting a WebView that opens url with a signed user_id query appended. The host
 * calls newInstance with the height share, then setUrl and the optional flags before showing.
 * onViewCreated configures the WebView and wires close, back and the full-height toggle, then
 * loadPage runs either at once or posted to the view. applyHeight sizes and expands the sheet on
 * every start and on every toggle. On dismiss the WebView is destroyed and then onDismissCallback
 * runs.
 */
package com.telteto.vgame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telteto.vgame.R;
import com.telteto.vgame.data.UserPreferences;

import app.binding.DialogDashboardLiveBinding;
import app.log.Logger;
import app.util.ParamsBuilder;

/**
 * Bottom sheet holding a web page (a room game or a help page) at a share of the screen height.
 */
public class DashBoardLiveDialogFragment extends BottomSheetDialogFragment {
    public DialogDashboardLiveBinding binding;
    public String url = "";
    public int heightPercent = 70;
    public boolean runDelayedChecks, fullHeight;
    public Runnable onDismissCallback;

    public static DashBoardLiveDialogFragment newInstance(Context context, int heightPercent) {
        DashBoardLiveDialogFragment fragment = new DashBoardLiveDialogFragment();
        Bundle args = new Bundle();
        args.putInt("height_percent", heightPercent);
        fragment.setArguments(args);
        return fragment;
    }

    public void setUrl(String url) {
        // null is stored as empty, so loadPage's isEmpty check skips loading without a null test.
        this.url = url == null ? "" : url;
    }

    /** When set, the page loads only once the sheet is laid out at its height. */
    public void setRunDelayedChecks(boolean runDelayedChecks) {
        this.runDelayedChecks = runDelayedChecks;
    }

    public void setOnDismissCallback(Runnable callback) {
        this.onDismissCallback = callback;
    }

    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogTheme2;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Falls back to 70 when the argument is absent, matching the field's default.
        if (getArguments() != null) heightPercent = getArguments().getInt("height_percent", 70);
        binding = DialogDashboardLiveBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Lets page audio and video start without a tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.imgClose.setOnClickListener(v -> dismiss());
        binding.imgBack.setOnClickListener(v -> {
            // Back only steps through the page history; with no history it does nothing, and the
            // sheet stays open.
            if (binding.webView.canGoBack()) binding.webView.goBack();
        });
        binding.imgResolution.setOnClickListener(v -> {
            fullHeight = !fullHeight;
            applyHeight();
        });
        // Posting defers loadPage until the view has been through its layout pass.
        if (runDelayedChecks) view.post(this::loadPage);
        else loadPage();
    }

    @Override
    public void onStart() {
        super.onStart();
        applyHeight();
    }

    private void applyHeight() {
        Dialog dialog = getDialog();
        // Without a dialog or a sheet view nothing is sized; onStart applies the height again
        // later.
        if (dialog == null) return;
        FrameLayout sheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet == null) return;
        int height = fullHeight ? ViewGroup.LayoutParams.MATCH_PARENT
                : getResources().getDisplayMetrics().heightPixels * heightPercent / 100;
        ViewGroup.LayoutParams params = sheet.getLayoutParams();
        params.height = height;
        sheet.setLayoutParams(params);
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(sheet);
        // With skipCollapsed set and the state forced to expanded, the sheet opens at the set
        // height rather than at a peek height.
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void loadPage() {
        if (binding == null || url.isEmpty()) return;
        String signed = ParamsBuilder.buildSignedUrl("?user_id=" + UserPreferences.getUserId());
        // A '?' in url and a signed string starting with '?' are joined by '&' with the signed '?'
        // dropped, so "page?a=1" plus "?q" gives "page?a=1&q"; otherwise the signed string is
        // appended as it is.
        String full = url.contains("?") && signed.startsWith("?") ? url + "&" + signed.substring(1) : url + signed;
        Logger.log("DashBoardLive " + full);
        binding.webView.loadUrl(full);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The WebView is destroyed before the callback runs.
        if (binding != null) binding.webView.destroy();
        if (onDismissCallback != null) onDismissCallback.run();
    }
}
