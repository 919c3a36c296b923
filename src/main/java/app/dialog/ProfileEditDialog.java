/*
 * Lets the user pick gender, language, interests, smoking, drinking and country filters, then
 * hands all six to a listener on confirm. Each option list is a ProfileSelectAdapter that calls a
 * private setter with the chosen value. The country comes from a country picker or is cleared by
 * the none toggle, and updateView repaints that toggle. Back presses don't close the dialog; only
 * close and OK do.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.FilterMatchingBinding;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.telteto.vgame.R;

import common.AppUtils;

import app.util.ProfileOptions;

import app.adapter.ProfileSelectAdapter;

import app.config.SessionPrefs;

public class ProfileEditDialog extends Dialog implements View.OnClickListener {

    public interface ProfileListener {
        void onCancel();

        void onConfirm(String sex, String lang, String interests, String live, String drink, String country);
    }

    private Context context;
    private FilterMatchingBinding binding;
    private ProfileOptions options;
    private ProfileListener listener;

    /**
     * Values start as "0". onCreate replaces sex, lang and interests from the session, while live
     * and drink stay "0" unless an option is picked.
     */
    private String sex = "0";
    private String lang = "0";
    private String interests = "0";
    private String live = "0";
    private String drink = "0";

    private String country = "";
    /**
     * True while no country is chosen, in which case country is "" in the confirmed result.
     */
    private boolean none_country = true;//是否不选择

    public ProfileEditDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    private void setSex(String sex) {
        this.sex = sex;
    }

    private void setLang(String lang) {
        this.lang = lang;
    }


    private void setLiveSmoking(String live) {
        this.live = live;
    }

    private void setDrink(String drink) {
        this.drink = drink;
    }

    private void setInterests(String interests) {
        this.interests = interests;
    }

    /**
     * Runs on each picker change: it takes the picker's name code and clears the none flag, so
     * choosing a country also deselects the none button.
     */
    private void onCountry() {
        this.country = binding.countryCodePicker.getSelectedCountryNameCode();
        none_country = false;
        updateView();
    }

    /**
     * The none button and the picker swap emphasis. With none chosen, the button gets white text
     * on status_offline and the picker text takes f867c87; otherwise the button takes f867c87 and
     * the picker text turns black.
     */
    private void updateView() {
        if (none_country) {
            binding.noneCity.setTextColor(ContextCompat.getColor(context, R.color.white));
            binding.noneCity.setBackgroundResource(R.drawable.status_offline);
            binding.countryCodePicker.setContentColor(ContextCompat.getColor(context, R.color.f867c87));
        } else {
            binding.noneCity.setTextColor(ContextCompat.getColor(context, R.color.f867c87));
            binding.noneCity.setBackgroundResource(R.drawable.bg_card_gray_stroke);
            binding.countryCodePicker.setContentColor(ContextCompat.getColor(context, R.color.black));
        }
    }

    public void showError(String id) {
        if (binding.mTvAlert != null) {
            // The given text gets " !" appended, so showError("Pick one") shows "Pick one !". It
            // stays until close or OK hides it.
            binding.mTvAlert.setText(id + " !");
            binding.mTvAlert.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);

        binding = FilterMatchingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        options = new ProfileOptions(context);

        sex = SessionPrefs.getUserLust();
        lang = SessionPrefs.getUserPreferredLanguage();
        interests = SessionPrefs.getUserInterests();

        // An empty country code keeps none_country true, so the dialog opens with no country
        // chosen.
        country = AppUtils.getCountryCode(context);
        if (!TextUtils.equals("", country)) {
            none_country = false;
        }

        binding.recyclerSexual.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerSexual.setAdapter(new ProfileSelectAdapter(R.layout.item_profile_selcet, options.getGenderFilterOptions(sex), "sexual", value -> setSex(value)));

        // Language and interests each get their own flexbox layout manager, since a layout manager
        // can serve only one RecyclerView.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        flexboxLayoutManager.setFlexDirection(0);
        flexboxLayoutManager.setJustifyContent(0);
        binding.recyclerLanguage.setLayoutManager(flexboxLayoutManager);
        binding.recyclerLanguage.setAdapter(new ProfileSelectAdapter(R.layout.item_profile_selcet, options.getLanguageOptions(lang), "language", value -> setLang(value)));

        FlexboxLayoutManager flexboxLayoutManager2 = new FlexboxLayoutManager(context);
        flexboxLayoutManager2.setFlexDirection(0);
        flexboxLayoutManager2.setJustifyContent(0);
        binding.recyclerInterests.setLayoutManager(flexboxLayoutManager2);
        binding.recyclerInterests.setAdapter(new ProfileSelectAdapter(R.layout.item_profile_selcet, options.getInterestsOptions(interests), "interests", value -> setInterests(value)));

        binding.recyclerSmoking.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerSmoking.setAdapter(new ProfileSelectAdapter(R.layout.item_profile_selcet, options.getYesNoOptions(live), "yes", value -> setLiveSmoking(value)));

        binding.recyclerDrink.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerDrink.setAdapter(new ProfileSelectAdapter(R.layout.item_profile_selcet, options.getYesNoOptions(drink), "yes", value -> setDrink(value)));

        binding.countryCodePicker.setEnabled(false);
        // The default must be set before resetToDefaultCountry, which makes it the picker's
        // selection.
        binding.countryCodePicker.setDefaultCountryUsingNameCode(country);
        binding.countryCodePicker.setVisibility(View.VISIBLE);
        binding.countryCodePicker.resetToDefaultCountry();

        // Registered after the reset, so the initial selection doesn't fire onCountry.
        binding.countryCodePicker.setOnCountryChangeListener(() -> onCountry());

        binding.btnOk.setOnClickListener(this);
        binding.btnClose.setOnClickListener(this);
        binding.noneCity.setOnClickListener(this);
    }

    public void setListener(ProfileListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.none_city:
                // Toggles: from none it restores the picker's current selection, e.g. "US";
                // otherwise it clears country to "". It returns early, keeping the dialog open and
                // the alert unchanged.
                if (none_country) {
                    none_country = false;
                    country = binding.countryCodePicker.getSelectedCountryNameCode();
                } else {
                    none_country = true;
                    country = "";
                }
                updateView();
                return;
            case R.id.btn_ok:
                if (listener != null) {
                    listener.onConfirm(sex, lang, interests, live, drink, country);
                }
                break;
            default:
                return;
        }
        // Close and OK both hide the alert before dismissing, so the old error is gone if this
        // instance is shown again.
        binding.mTvAlert.setVisibility(View.GONE);
        dismiss();
    }
}
