/*
 * Builds a filter dialog with three horizontal selectors for type, gender and country, plus a VIP
 * toggle and an age range bar. The type, gender, country and VIP selections live in static fields.
 * Every instance shares them, and they carry over from one showing to the next. Each selector is
 * seeded with the current value and writes back through a setter. The range bar reports progress 0
 * to 60, which is shifted by 18 and stored as ageFilter. Pressing OK hands all five values to the
 * FilterListener and leaves the dialog open with a progress view until hideProgress is called.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.DialogFilterTimelineBinding;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.telteto.vgame.R;
import com.telteto.vgame.bean.AgeFilterBean;

import it.mirko.rangeseekbar.RangeSeekBar;
import it.mirko.rangeseekbar.OnRangeSeekBarListener;

import app.adapter.ProfileSelectAdapter2;
import app.util.ProfileOptions;

/**
 * Filter dialog with type, gender, country, VIP and age range selections.
 */
public class AgeFilterDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept for onCreate, which needs it for the option provider and the layout managers.
     */
    private Context context;

    public static String selectedType = "0";
    public static String selectedGender = "0";
    /**
     * Starts empty and is overwritten both by the two-argument constructor and by the country
     * selector.
     */
    public static String selectedCountry = "";
    /**
     * Any value other than "1", including this initial empty string, counts as VIP off.
     */
    public static String vipSelected = "";

    private ProfileOptions optionProvider;
    private DialogFilterTimelineBinding binding;
    /**
     * May stay null; every call through it is guarded.
     */
    private FilterListener listener;

    public AgeFilterDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    public AgeFilterDialog(Context context, String countryFilter) {
        super(context, R.style.dialog);
        this.context = context;
        // Writes the static field, so this country also becomes the starting choice for later
        // dialogs built with the one-argument constructor.
        selectedCountry = countryFilter;
    }

    /**
     * Entry point for the range bar listener in onCreate, which passes ages already shifted by 18.
     */
    static void applyAgeRange(AgeFilterDialog dialog, float start, float end) {
        dialog.updateAgeLabel(start, end);
    }

    private static void setSelectedType(String value) {
        selectedType = value;
    }

    private static void setSelectedGender(String value) {
        selectedGender = value;
    }

    private static void setSelectedCountry(String value) {
        selectedCountry = value;
    }

    /**
     * Dismisses the dialog when its root layout is touched and notifies the listener.
     */
    private boolean onOutsideTouch(View view, MotionEvent event) {
        // Dismissal is requested before the listener runs.
        dismiss();
        if (listener != null) {
            listener.onDismiss();
        }
        binding.mTvAlert.setVisibility(View.GONE);
        // Returning false leaves the touch unconsumed, so the root view's own touch handling still
        // runs.
        return false;
    }

    /**
     * Shows the chosen age range and stores it as the current age filter.
     */
    private void updateAgeLabel(float start, float end) {
        // %.0f with Locale.US rounds to a whole number written in ASCII digits whatever the device
        // locale; for example 20.0 and 45.0 give the label "20 - 45".
        String startText = String.format(Locale.US, "%.0f", start);
        String endText = String.format(Locale.US, "%.0f", end);
        binding.tvAge.setText(startText + " - " + endText);
        // Replaces the default 18 to 78 filter; this object is what OK passes to onConfirm.
        ageFilter = new AgeFilterBean(startText, endText);
    }

    /**
     * Toggles the VIP flag between "1" and "0" and updates its background.
     */
    private void toggleVip() {
        // TextUtils.equals also accepts null, so a null flag is treated as off.
        if (!TextUtils.equals("1", vipSelected)) {
            vipSelected = "1";
            binding.llVip.setBackgroundResource(R.drawable.bg_auth_btn);
        } else {
            vipSelected = "0";
            binding.llVip.setBackgroundResource(R.drawable.status_offline);
        }
    }

    public void setBannerVisible(boolean visible) {
        // binding is only assigned in onCreate, so this and the other visibility setters must be
        // called after the dialog has been created; the null check covers only the row view.
        if (binding.llLustType != null) {
            binding.llLustType.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Hides the VIP row; the argument is not used.
     */
    public void hideVipButton(boolean hide) {
        if (binding.llVip != null) {
            binding.llVip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // After notifying the listener the dialog stays open with the progress view shown;
        // hideProgress is the matching call that hides it.
        if (id == R.id.btn_ok) {
            if (listener != null) {
                listener.onConfirm(selectedType, selectedGender, selectedCountry, vipSelected, ageFilter);
            }
            binding.progressView.setVisibility(View.VISIBLE);
            binding.mTvAlert.setVisibility(View.GONE);
            return;
        }
        if (id == R.id.tvVIP) {
            toggleVip();
        }
    }

    /**
     * The default matches the bar's full span: progress 0 and 60 plus 18 give 18 and 78.
     */
    AgeFilterBean ageFilter = new AgeFilterBean("18", "78");

    /**
     * Inflates the layout and wires up the selectors, the age range bar and the buttons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every binding-based method depends on this assignment.
        binding = DialogFilterTimelineBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        optionProvider = new ProfileOptions(context);
        binding.recyclerType.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Each adapter gets the current static value, so a choice made in an earlier dialog shows
        // as selected again; the callback stores the newly tapped value.
        binding.recyclerType.setAdapter(new ProfileSelectAdapter2(R.layout.item_profile_selcet,
                optionProvider.getUserTypeOptions(selectedType), "type", value -> {
            setSelectedType(value);
        }));
        binding.recyclerSexual.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        binding.recyclerSexual.setAdapter(new ProfileSelectAdapter2(R.layout.item_profile_selcet,
                optionProvider.getGenderFilterOptions(selectedGender), "gender", value -> {
            setSelectedGender(value);
        }));
        binding.recyclerCountry.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        binding.recyclerCountry.setAdapter(new ProfileSelectAdapter2(R.layout.item_profile_selcet,
                optionProvider.getCountryOptions(selectedCountry), "country", value -> {
            setSelectedCountry(value);
        }));
        FlexboxLayoutManager flex = new FlexboxLayoutManager(context);
        flex.setFlexDirection(0);
        flex.setJustifyContent(0);
        // Restores the VIP background from the shared flag, since toggleVip only changes it on a
        // tap.
        if (TextUtils.equals("1", vipSelected)) {
            binding.llVip.setBackgroundResource(R.drawable.bg_auth_btn);
        } else {
            binding.llVip.setBackgroundResource(R.drawable.status_offline);
        }
        binding.rootFrame.setOnTouchListener((view, event) -> onOutsideTouch(view, event));
        // Each progress unit is one year. Starting at 0 and 60 on a max of 60 shows the whole 18
        // to 78 span, and no callback fires because the listener is attached afterwards.
        binding.sbRange.setStartProgress(0);
        binding.sbRange.setEndProgress(60);
        binding.sbRange.setMax(60);
        binding.sbRange.setMinDifference(2);
        binding.sbRange.setOnRangeSeekBarListener(new OnRangeSeekBarListener() {
            @Override
            public void onRangeValues(RangeSeekBar bar, int minValue, int maxValue) {
                // Progress 0..60 maps to ages 18..78
                applyAgeRange(AgeFilterDialog.this, minValue + 18, maxValue + 18);
            }
        });
        // OK and the VIP label are the two views routed to onClick.
        binding.btnOk.setOnClickListener(this);
        binding.tvVip.setOnClickListener(this);
    }

    public void hideProgress() {
        binding.progressView.setVisibility(View.GONE);
    }

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    public void setTopRowVisible(boolean visible) {
        if (binding.llAge != null) {
            binding.llAge.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setMiddleRowVisible(boolean visible) {
        if (binding.llAddress != null) {
            binding.llAddress.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setBottomRowVisible(boolean visible) {
        if (binding.llLust != null) {
            binding.llLust.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public interface FilterListener {
        /**
         * Called when the dialog is dismissed by touching its root layout.
         */
        void onDismiss();

        /**
         * Called with the current selections when OK is pressed.
         */
        void onConfirm(String type, String gender, String country, String vipSelected, AgeFilterBean ageFilter);
    }

}
