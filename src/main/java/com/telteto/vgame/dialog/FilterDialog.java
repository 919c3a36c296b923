/*
 * A filter panel for user listings. The user picks a type, gender and country from horizontal
 * lists, an age range from a range seek bar, and a VIP toggle, and the OK button passes all of
 * them to a FilterListener. The type, gender, country and VIP values sit in static fields, so
 * every instance shares them and they carry over to the next dialog, whose onCreate hands them to
 * the option lists. The age range belongs to each instance and starts at 18 to 78. Touching the
 * outer frames dismisses the dialog, and a native ad loads when AppPreferences.isReady is false.
 */
package com.telteto.vgame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import it.mirko.rangeseekbar.OnRangeSeekBarListener;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.telteto.vgame.R;
import com.telteto.vgame.adapter.ProfileSelectFilterAdapter;
import com.telteto.vgame.bean.AgeFilterBean;
import com.telteto.vgame.data.AppPreferences;

import app.util.ProfileOptions;

import it.mirko.rangeseekbar.RangeSeekBar;

import app.live.announce.NativeAdsView;

import app.binding.DialogFilterTimelineBinding;

public class FilterDialog extends Dialog implements View.OnClickListener {

    /**
     * Selected value strings, kept static so they outlive the dialog; the list callbacks and
     * toggleVip overwrite them, and onApply reads them.
     */
    public static String type="0";
    public static String gender="0";
    public static String country="";
    public static String vipFilter="";
    public Context context;
    public FilterListener listener;
    public ProfileOptions options;
    public DialogFilterTimelineBinding binding;

    /**
     * Matches the seek bar's full span, where offsets 0 and 60 map to ages 18 and 78.
     */
    public AgeFilterBean ageRange = new AgeFilterBean("18", "78");
    public FilterDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }
    public FilterDialog(Context context,String countryFilter) {
        super(context, R.style.dialog);
        this.context = context;
        // Writes the shared static country, so it also changes what any later dialog starts with.
        country=countryFilter;
    }

    /**
     * Returning false leaves the touch unconsumed. Unlike the frameMain handler, this path also
     * calls the listener's onClose.
     */
    public final boolean onOverlayTouch(View v, MotionEvent event) {
        this.dismiss();
        if(listener!=null){
            listener.onClose();
        }
        binding.mTvAlert.setVisibility(View.GONE);
        return false;
    }
    public static void applyAgeRange(FilterDialog filterDialog, float min, float max) {
        filterDialog.updateAgeRange(min, max);
    }

    /**
     * Rounds each float to a whole number with US formatting, so the label and the bean hold plain
     * digits; for example, 23.0 and 58.0 give "23 - 58". It uses the binding, so it runs only
     * after onCreate.
     */
    public final void updateAgeRange(float min, float max) {
        String minVal = String.format(Locale.US, "%.0f", min);
        String maxVal = String.format(Locale.US, "%.0f", max);

        binding.tvAge.setText(minVal + " - " + maxVal);
        ageRange = new AgeFilterBean(minVal, maxVal);
    }
    public void setListener(FilterListener listener) {
        this.listener = listener;
    }
    /**
     * These visibility setters go through the binding, so they must be called after the dialog has
     * been shown.
     */
    public  void setHintVisible(boolean visible){
       if(binding.llAddress!=null){
           if(visible){
               binding.llAddress.setVisibility(View.VISIBLE);
           }else {
               binding.llAddress.setVisibility(View.GONE);
           }
       }
    }
    public  void setBottomVisible(boolean visible){
        if(binding.llLust!=null){
            if(visible){
                binding.llLust.setVisibility(View.VISIBLE);
            }else {
                binding.llLust.setVisibility(View.GONE);
            }
        }
    }
    public  void setFooterVisible(boolean visible){
        if(binding.llLustType!=null){
            if(visible){
                binding.llLustType.setVisibility(View.VISIBLE);
            }else {
                binding.llLustType.setVisibility(View.GONE);
            }
        }
    }
    public  void hideVipBadge(boolean visible){
        if(binding.llVip!=null){
            binding.llVip.setVisibility(View.GONE);
        }
    }
    /**
     * Hides the progress view that the OK button shows.
     */
    public void hideNotice() {
        binding.progressView.setVisibility(View.GONE);
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvVIP) {
            toggleVip();
        } else if (v.getId() == R.id.btn_ok) {
            if(listener!=null){
                listener.onApply(type, gender, country, vipFilter, ageRange);
            }
            binding.progressView.setVisibility(View.VISIBLE);
            binding.mTvAlert.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogFilterTimelineBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        options = new ProfileOptions(context);

        binding.recyclerType.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Each adapter gets the current static value along with its options, and its callback
        // writes the value it delivers back into that static field.
        binding.recyclerType.setAdapter(new ProfileSelectFilterAdapter(R.layout.item_profile_selcet, options.getUserTypeOptions(type), "type", v -> {
            type = v;
        }));

        binding.recyclerSexual.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        binding.recyclerSexual.setAdapter(new ProfileSelectFilterAdapter(R.layout.item_profile_selcet, options.getGenderOptions(gender), "gender", v -> {
            gender = v;
        }));

        binding.recyclerCountry.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        binding.recyclerCountry.setAdapter(new ProfileSelectFilterAdapter(R.layout.item_profile_selcet, options.getCountryOptions(country), "country", v -> {
            country = v;
        }));

        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        layoutManager.setAlignItems(0);
        layoutManager.setFlexDirection(0);

        // Restores the VIP background from the shared flag, where only "1" counts as on.
        if (TextUtils.equals("1", vipFilter)) {
            binding.llVip.setBackgroundResource(R.drawable.bg_auth_btn);
        } else {
            binding.llVip.setBackgroundResource(R.drawable.status_offline);
        }

        binding.rootFrame.setOnTouchListener((v, event) -> onOverlayTouch(v, event));
        // The bar spans 0 to 60 with its handles kept at least 2 apart, and 18 is added to each
        // offset, so a full bar means ages 18 to 78.
        binding.sbRange.setStartProgress(0);
        binding.sbRange.setEndProgress(60);
        binding.sbRange.setMax(60);
        binding.sbRange.setMinDifference(2);
        binding.sbRange.setOnRangeSeekBarListener(new OnRangeSeekBarListener() {
            @Override
            public void onRangeValues(RangeSeekBar rangeSeekBar, int start, int end) {
               // Example: handles at 5 and 40 give ages 23 to 58.
               FilterDialog.applyAgeRange(FilterDialog.this, 18 + start, 18 + end);
            }
        });

        binding.btnOk.setOnClickListener(this);
        binding.tvVip.setOnClickListener(this);
        // The ad goes into the dialog's banner container only while AppPreferences.isReady is
        // false.
        if(!AppPreferences.isReady){
            createAds();
        }

        binding.frameMain.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Dismisses without calling onClose and returns false, so the touch is not
                // consumed.
                if(isShowing()){
                    FilterDialog.this.dismiss();
                }
                return false;
            }
        });
    }

    public interface FilterListener{
        /**
         * Receives the static type, gender, country and VIP strings together with this instance's
         * age range.
         */
        void onApply(String type, String sex, String country, String vip, AgeFilterBean ageRange);
        void onClose();
    }
    /**
     * Any value other than "1", including the initial empty string, switches to "1", and "1"
     * switches to "0"; the background then follows the new state.
     */
    public final void toggleVip() {
        if (!TextUtils.equals("1", vipFilter)) {
            vipFilter = "1";
            binding.llVip.setBackgroundResource(R.drawable.bg_auth_btn);
        } else {
            vipFilter = "0";
            binding.llVip.setBackgroundResource(R.drawable.status_offline);
        }
    }

    private void createAds() {
        NativeAdsView nativeAdsView = new NativeAdsView();
        nativeAdsView.showNativeAd(getContext(), binding.bannerNative.adContainer, context.getString(R.string.id_admob_native_dialog_filter) , AppPreferences.getCpAdsFilter());
    }
}
