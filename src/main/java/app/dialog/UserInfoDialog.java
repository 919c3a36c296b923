/*
 * Shows one user's profile in a full-screen, cancelable dialog, filling the inflated profile
 * layout from the single AuthDetailBean.DataBean passed to the constructor. All the work happens
 * in onCreate, which creates the binding and then walks the layout from top to bottom, turning raw
 * string fields into text, visibility changes and image loads. Image URLs come from PrefsStore
 * lookups for the VIP rank, the rating star and the level rank, and are handed to ImageLoader.
 * Display labels for coded values come from one ProfileOptions instance. The dialog closes on a
 * tap on the root view, on the close image through onClick, or on cancel.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.account.LoginHelper;
import app.binding.DetailProfileDialogBinding;
import app.binding.ItemLevelRankBinding;
import app.config.PrefsStore;
import app.log.Logger;
import app.util.DateUtils;
import app.util.ImageLoader;
import app.util.ProfileOptions;
import app.util.UserViewUtils;

import com.telteto.vgame.R;
import com.telteto.vgame.bean.AuthDetailBean;
import com.telteto.vgame.bean.LoadUpdateBean;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

/**
 * Dialog that binds profile fields to views and serves as the click listener for the close image.
 * It holds no state beyond the constructor arguments and the binding created in onCreate.
 */
public final class UserInfoDialog extends Dialog implements View.OnClickListener {

    
    private final Context context;
    /**
     * Source of every field shown. The constructor check makes it non-null, so the null tests on
     * copies of it in onCreate never take their null branch.
     */
    private final AuthDetailBean.DataBean data;
    
    
    /**
     * Null until onCreate inflates it. Every view access below goes through this field, so nothing
     * may touch it before the dialog is created.
     */
    private DetailProfileDialogBinding binding;

    
    /**
     * A null context or data makes the Kotlin runtime check throw before either field is set. The
     * dialog2 style goes to the superclass constructor.
     */
    public UserInfoDialog(Context mContext, AuthDetailBean.DataBean mData) {
        super(mContext, R.style.dialog2);
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(mData, "mData");
        this.context = mContext;
        this.data = mData;
    }


    /**
     * Only a view whose id is R.id.imgClose dismisses the dialog. Clicks from any other view, or
     * with a null view, do nothing. The boxed id from getId is never null, so the inner test only
     * guards the unboxing.
     */
    @Override
    public void onClick(View v) {
        if (v != null) {
            Integer id = v.getId();
            if (id != null) {
                if (id.intValue() == R.id.imgClose) {
                    dismiss();
                }
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the back key cancel the dialog, on top of the tap-to-close listeners set below.
        setCancelable(true);
        // The binding must exist before setContentView, because the content view is its root.
        // checkNotNull throws if that root is null, which ends onCreate.
        binding = DetailProfileDialogBinding.inflate(getLayoutInflater());
        RelativeLayout contentView = binding != null ? binding.getRoot() : null;
        Intrinsics.checkNotNull(contentView);
        setContentView(contentView);

        Window window = getWindow();
        if (window != null) {
            // The root covers the whole screen, which is what lets a tap on the root close the
            // dialog.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Tapping anywhere on the full-screen root closes the dialog
        DetailProfileDialogBinding rootBinding = binding;
        RelativeLayout root = rootBinding != null ? rootBinding.getRoot() : null;
        Intrinsics.checkNotNull(root);
        root.setOnClickListener(view -> dismiss());
        DetailProfileDialogBinding vipBinding = binding;
        Intrinsics.checkNotNull(vipBinding != null ? vipBinding.imgVip : null);
        // UserViewUtils sets the crown image's visibility from is_vip.
        UserViewUtils.setCrownVisibility(vipBinding.imgVip, data.is_vip());
        // TextUtils.equals treats two nulls as equal but null and "" as different. A null vip_rank
        // is therefore not hidden here and falls to the load branch; only "" and "0" hide the rank
        // image.
        if (TextUtils.equals("", data.getVip_rank()) || TextUtils.equals("0", data.getVip_rank())) {
            DetailProfileDialogBinding rankHideBinding = binding;
            ImageView imageView = rankHideBinding != null ? rankHideBinding.imgVipRank : null;
            if (imageView != null) {
                // GONE, so the hidden rank image takes no space.
                imageView.setVisibility(View.GONE);
            }
        } else {
            Context context = getContext();
            // The rank value and the "img" kind go to PrefsStore.buildRankUrl. The resulting
            // address is loaded into imgVipRank through ImageLoader.loadImageOrFile.
            String buildRankUrl = PrefsStore.buildRankUrl(data.getVip_rank(), "img");
            DetailProfileDialogBinding rankLoadBinding = binding;
            Intrinsics.checkNotNull(rankLoadBinding != null ? rankLoadBinding.imgVipRank : null);
            ImageLoader.loadImageOrFile(context, buildRankUrl, rankLoadBinding.imgVipRank);
            DetailProfileDialogBinding rankShowBinding = binding;
            ImageView rankView = rankShowBinding != null ? rankShowBinding.imgVipRank : null;
            if (rankView != null) {
                // Set explicitly so the image shows even if the layout starts it hidden.
                rankView.setVisibility(View.VISIBLE);
            }
        }
        // Any exception in the flag lookup is swallowed, including the null check on user_country
        // or a failure inside LoginHelper.getCountryFlagResource. The flag image then stays as the
        // layout set it, and the rest of onCreate still runs.
        try {
            DetailProfileDialogBinding flagBinding = binding;
            if (flagBinding != null) {
                ImageView flagView = flagBinding.imageFlag;
                if (flagView != null) {
                    AuthDetailBean.DataBean flagData = data;
                    Intrinsics.checkNotNull(flagData);

                    String userCountry = flagData.getUser_country();
                    Intrinsics.checkNotNullExpressionValue(userCountry, "mData!!.user_country");
                    // The country code is lower-cased with the default locale before the resource
                    // lookup, so "US" becomes "us".
                    String countryCode = userCountry.toLowerCase();
                    Intrinsics.checkNotNullExpressionValue(countryCode, "this as java.lang.String).toLowerCase()");
                    flagView.setImageResource(LoginHelper.getCountryFlagResource(countryCode));
                }
            }
        } catch (Exception e) {
        }

        Context starContext = getContext();
        AuthDetailBean.DataBean starData = data;
        Intrinsics.checkNotNull(starData);
        // The rating star image is loaded whatever is_vj holds. The check below only decides
        // whether imgStar is shown.
        String ratingStarImage = PrefsStore.getRatingStarImage(starData.getRating_star());
        DetailProfileDialogBinding starBinding = binding;
        ImageLoader.loadImageOrFile(starContext, ratingStarImage, starBinding != null ? starBinding.imgStar : null);
        AuthDetailBean.DataBean vjData = data;
        // Only the exact string "2" shows the star. Null or any other value hides it with GONE.
        if (TextUtils.equals("2", vjData != null ? vjData.getIs_vj() : null)) {
            DetailProfileDialogBinding vjBinding = binding;
            Intrinsics.checkNotNull(vjBinding != null ? vjBinding.imgStar : null);
            vjBinding.imgStar.setVisibility(View.VISIBLE);
        } else {
            DetailProfileDialogBinding vjBinding = binding;
            Intrinsics.checkNotNull(vjBinding != null ? vjBinding.imgStar : null);
            vjBinding.imgStar.setVisibility(View.GONE);
        }
        DetailProfileDialogBinding nameBinding = binding;
        TextView nameView = nameBinding != null ? nameBinding.name : null;
        if (nameView != null) {
            nameView.setText(data.getUser_name());
        }
        DetailProfileDialogBinding idBinding = binding;
        TextView userIdView = idBinding != null ? idBinding.userId : null;
        if (userIdView != null) {
            // The id gets the prefix "ID : ", so user id 1042 shows as "ID : 1042".
            userIdView.setText("ID : " + data.getUser_id());
        }
        DetailProfileDialogBinding statusBinding = binding;
        TextView personalStatusView = statusBinding != null ? statusBinding.personalStatus : null;
        if (personalStatusView != null) {
            personalStatusView.setText(data.getUser_describe());
        }
        Context sexContext = getContext();
        DetailProfileDialogBinding sexBinding = binding;
        Intrinsics.checkNotNull(sexBinding != null ? sexBinding.sex : null);
        // UserViewUtils fills the gender view from the raw user_sex value.
        UserViewUtils.setGenderView(sexContext, sexBinding.sex, data.getUser_sex());
        String user_birthday = data.getUser_birthday();
        String detailText = "";
        // The address only chooses the branch and is never shown. Neither field gives the
        // no-information string. Birthday alone gives the age and the year word. Address alone
        // gives an empty line. Both give the age and the year word with a trailing space.
        if (TextUtils.isEmpty(user_birthday) && TextUtils.isEmpty(data.getUser_address())) {
            String string = getContext().getString(R.string.text_no_information);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.text_no_information)");
            detailText = string;
        } else if (!TextUtils.isEmpty(user_birthday) && TextUtils.isEmpty(data.getUser_address())) {
            detailText = DateUtils.getAge(data.getUser_birthday()) + ' ' + getContext().getString(R.string.text_year);
        } else if (TextUtils.isEmpty(user_birthday) && !TextUtils.isEmpty(data.getUser_address())) {
            detailText = "";
        } else {
            detailText = DateUtils.getAge(data.getUser_birthday()) + ' ' + getContext().getString(R.string.text_year) + ' ';
        }
        String detailLine = detailText;
        // One ProfileOptions instance is built here and reused for every coded label below:
        // marriage, interests, language, gender, body shape, children, drinking and smoking.
        ProfileOptions profileOptions = new ProfileOptions(getContext());
        // A non-null user_status appends a space and its marriage label. With both birthday and
        // address set, the line reads age, year word, two spaces, label. With address alone it
        // becomes a space followed by the label.
        if (data.getUser_status() != null) {
            DetailProfileDialogBinding detailBinding = binding;
            TextView detailView = detailBinding != null ? detailBinding.detail : null;
            if (detailView != null) {
                detailLine = detailLine + " " + profileOptions.getMarriageStatusLabel(data.getUser_status());
                detailView.setText(detailLine);
            }
        } else {
            DetailProfileDialogBinding detailBinding = binding;
            TextView detailView = detailBinding != null ? detailBinding.detail : null;
            if (detailView != null) {
                detailView.setText(detailLine);
            }
        }

        AuthDetailBean.DataBean levelData = data;
        String userLevel;
        LoadUpdateBean.DataLevelRank.Data levelRank;
        // user_level is parsed as a decimal integer string such as "12". A null, empty or
        // non-numeric level, or no matching rank from findLevelRank, hides the whole level block.
        if (levelData != null && (userLevel = levelData.getUser_level()) != null) {
            try {
                // A parsed level is looked up with PrefsStore.findLevelRank. A null result takes
                // the same hidden path as a failed parse.
                levelRank = PrefsStore.findLevelRank(Integer.parseInt(userLevel));
            } catch (NumberFormatException e) {
                levelRank = null;
            }
        } else {
            levelRank = null;
        }
        if (levelRank != null) {
            DetailProfileDialogBinding levelLayoutBinding = binding;
            ItemLevelRankBinding levelLayoutInclude = levelLayoutBinding != null ? levelLayoutBinding.itemLevelRank : null;
            FrameLayout levelLayout = levelLayoutInclude != null ? levelLayoutInclude.layoutUserLevel : null;
            if (levelLayout != null) {
                levelLayout.setVisibility(View.VISIBLE);
            }
            // Intrinsics.areEqual compares with equals, so only an empty img string takes the
            // text-only branch. A null img is treated like an icon address and passed to the
            // loader.
            if (!Intrinsics.areEqual(levelRank.getImg(), "")) {
                DetailProfileDialogBinding levelTextBinding = binding;
                ItemLevelRankBinding levelTextInclude = levelTextBinding != null ? levelTextBinding.itemLevelRank : null;
                TextView levelTextView = levelTextInclude != null ? levelTextInclude.userLevelText : null;
                if (levelTextView != null) {
                    AuthDetailBean.DataBean levelTextData = data;
                    // When the rank has an icon, the text shows the bare level, for example "12".
                    levelTextView.setText(levelTextData != null ? levelTextData.getUser_level() : null);
                }
                DetailProfileDialogBinding levelIconBinding = binding;
                ItemLevelRankBinding levelIconInclude = levelIconBinding != null ? levelIconBinding.itemLevelRank : null;
                ImageView levelIconView = levelIconInclude != null ? levelIconInclude.imgUserLevel : null;
                if (levelIconView != null) {
                    levelIconView.setVisibility(View.VISIBLE);
                }
                Context levelIconContext = getContext();
                String img = levelRank.getImg();
                DetailProfileDialogBinding levelLoadBinding = binding;
                ItemLevelRankBinding levelLoadInclude = levelLoadBinding != null ? levelLoadBinding.itemLevelRank : null;
                ImageView levelLoadView = levelLoadInclude != null ? levelLoadInclude.imgUserLevel : null;
                Intrinsics.checkNotNull(levelLoadView);
                // The icon is loaded only after its view has been made visible.
                ImageLoader.loadWithListener(levelIconContext, img, levelLoadView);
            } else {
                DetailProfileDialogBinding levelIconBinding = binding;
                ItemLevelRankBinding levelIconInclude = levelIconBinding != null ? levelIconBinding.itemLevelRank : null;
                ImageView levelIconView = levelIconInclude != null ? levelIconInclude.imgUserLevel : null;
                if (levelIconView != null) {
                    levelIconView.setVisibility(View.GONE);
                }
                DetailProfileDialogBinding levelTextBinding = binding;
                ItemLevelRankBinding levelTextInclude = levelTextBinding != null ? levelTextBinding.itemLevelRank : null;
                TextView levelTextView = levelTextInclude != null ? levelTextInclude.userLevelText : null;
                if (levelTextView != null) {
                    // Without an icon the level text gets the prefix "Lv", so level "12" reads
                    // "Lv12".
                    StringBuilder append = new StringBuilder().append("Lv");
                    AuthDetailBean.DataBean levelTextData = data;
                    levelTextView.setText(append.append(levelTextData != null ? levelTextData.getUser_level() : null).toString());
                }
            }
            // The badge's background image is loaded in both branches, whether or not the rank has
            // an icon.
            Context levelBgContext = getContext();
            String bg = levelRank.getBg();
            DetailProfileDialogBinding levelBgBinding = binding;
            ItemLevelRankBinding levelBgInclude = levelBgBinding != null ? levelBgBinding.itemLevelRank : null;
            ImageView levelBgView = levelBgInclude != null ? levelBgInclude.bgUserLevel : null;
            Intrinsics.checkNotNull(levelBgView);
            ImageLoader.loadWithListener(levelBgContext, bg, levelBgView);
        } else {
            DetailProfileDialogBinding levelLayoutBinding = binding;
            ItemLevelRankBinding levelLayoutInclude = levelLayoutBinding != null ? levelLayoutBinding.itemLevelRank : null;
            FrameLayout levelLayout = levelLayoutInclude != null ? levelLayoutInclude.layoutUserLevel : null;
            if (levelLayout != null) {
                levelLayout.setVisibility(View.GONE);
            }
        }
        AuthDetailBean.DataBean locationData = data;
        // Only is_location equal to "1" shows the distance. Null or any other value takes the
        // INVISIBLE branch.
        if (Intrinsics.areEqual("1", locationData != null ? locationData.getIs_location() : null)) {
            // Shows the distance when it is usable, otherwise a zero distance
            durationText:
            {
                AuthDetailBean.DataBean durationData = data;
                String duration_km = durationData != null ? durationData.getDuration_km() : null;
                // Null, "" and the literal string "null" all count as unusable and lead to the
                // fallback text.
                if (duration_km != null) {
                    AuthDetailBean.DataBean emptyCheckData = data;
                    if (!Intrinsics.areEqual("", emptyCheckData != null ? emptyCheckData.getDuration_km() : null)) {
                        AuthDetailBean.DataBean nullCheckData = data;
                        String durationValue = nullCheckData != null ? nullCheckData.getDuration_km() : null;
                        if (!Intrinsics.areEqual("null", durationValue)) {
                            AuthDetailBean.DataBean durationTextData = data;
                            Intrinsics.checkNotNull(durationTextData);
                            String durationRaw = durationTextData.getDuration_km();
                            Intrinsics.checkNotNullExpressionValue(durationRaw, "mData!!.duration_km");
                            // Every remaining "null" substring is removed, case-sensitively,
                            // before " km" is appended. So "3.5" shows "3.5 km", and "3.5null"
                            // also shows "3.5 km".
                            String distance = StringsKt.replace(durationRaw, "null", "", false);
                            DetailProfileDialogBinding durationBinding = binding;
                            Intrinsics.checkNotNull(durationBinding != null ? durationBinding.durationKm : null);
                            durationBinding.durationKm.setText(distance + " km");
                            break durationText;
                        }
                    }
                }
                DetailProfileDialogBinding fallbackBinding = binding;
                Intrinsics.checkNotNull(fallbackBinding != null ? fallbackBinding.durationKm : null);
                fallbackBinding.durationKm.setText("0.00 km");
            }
            // The view is made visible after the text is set, so it shows either the distance or
            // the fallback, never stale text from the layout.
            DetailProfileDialogBinding durationShowBinding = binding;
            TextView durationView = durationShowBinding != null ? durationShowBinding.durationKm : null;
            if (durationView != null) {
                durationView.setVisibility(View.VISIBLE);
            }
        } else {
            DetailProfileDialogBinding durationHideBinding = binding;
            TextView durationView = durationHideBinding != null ? durationHideBinding.durationKm : null;
            if (durationView != null) {
                // INVISIBLE, so the distance view keeps its space in the layout.
                durationView.setVisibility(View.INVISIBLE);
            }
        }
        // When the PrefsStore.enabled flag is set, the last-online text is cleared instead of
        // showing last_online.
        if (PrefsStore.enabled) {
            DetailProfileDialogBinding onlineBinding = binding;
            Intrinsics.checkNotNull(onlineBinding != null ? onlineBinding.lastOnline : null);
            onlineBinding.lastOnline.setText("");
        } else {
            DetailProfileDialogBinding onlineBinding = binding;
            Intrinsics.checkNotNull(onlineBinding != null ? onlineBinding.lastOnline : null);
            AuthDetailBean.DataBean onlineData = data;
            onlineBinding.lastOnline.setText(onlineData != null ? onlineData.getLast_online() : null);
        }
        Context logoContext = getContext();
        AuthDetailBean.DataBean logoData = data;
        String user_logo = logoData != null ? logoData.getUser_logo() : null;
        DetailProfileDialogBinding logoBinding = binding;
        Intrinsics.checkNotNull(logoBinding != null ? logoBinding.imgInfo : null);
        // The avatar is loaded through ImageLoader with a loading placeholder shown until the
        // image arrives.
        ImageLoader.loadUserWithLoadingPlaceholder(logoContext, user_logo, logoBinding.imgInfo);
        DetailProfileDialogBinding subscribeBinding = binding;
        TextView subscribeView = subscribeBinding != null ? subscribeBinding.subscribe : null;
        if (subscribeView != null) {
            AuthDetailBean.DataBean followData = data;
            // Follow and fan counts are shown exactly as the strings arrive, with no number
            // formatting.
            subscribeView.setText(followData != null ? followData.getFollow_num() : null);
        }
        DetailProfileDialogBinding fansBinding = binding;
        TextView followMeView = fansBinding != null ? fansBinding.followMe : null;
        if (followMeView != null) {
            AuthDetailBean.DataBean fansData = data;
            followMeView.setText(fansData != null ? fansData.getFans_num() : null);
        }
        DetailProfileDialogBinding educationBinding = binding;
        TextView educationView = educationBinding != null ? educationBinding.education : null;
        if (educationView != null) {
            // Education is shown raw after a ": " prefix, with no label lookup, unlike interests
            // and language below.
            educationView.setText(": " + data.getUser_education());
        }
        // The interests value is logged through Logger.requireMessage, then mapped to a label
        // once. That label is set on interestSub further down.
        Logger.requireMessage("" + data.getUser_interests());
        String parseListInteres = profileOptions.getInterestsLabel(data.getUser_interests());
        DetailProfileDialogBinding languageBinding = binding;
        TextView languageView = languageBinding != null ? languageBinding.language : null;
        if (languageView != null) {
            languageView.setText(profileOptions.getLanguageLabel(data.getPreferred_language()));
        }
        DetailProfileDialogBinding interestBinding = binding;
        TextView interestView = interestBinding != null ? interestBinding.interestSub : null;
        if (interestView != null) {
            interestView.setText(parseListInteres);
        }
        DetailProfileDialogBinding sexualBinding = binding;
        TextView sexualView = sexualBinding != null ? sexualBinding.sexual : null;
        if (sexualView != null) {
            sexualView.setText(profileOptions.getGenderLabel(data.getUser_lust()));
        }
        String user_high = "";
        // Height and weight are each left out when null, "" or "0". Otherwise they get " Cm." or "
        // Kg." appended.
        if (data.getUser_high() != null && !TextUtils.equals("", data.getUser_high()) && !TextUtils.equals("0", data.getUser_high())) {
            user_high = data.getUser_high() + " Cm.";
        }
        String user_weight = "";
        if (data.getUser_weight() != null && !TextUtils.equals("", data.getUser_weight()) && !TextUtils.equals("0", data.getUser_weight())) {
            user_weight = data.getUser_weight() + " Kg.";
        }
        DetailProfileDialogBinding shapeBinding = binding;
        TextView shapeView = shapeBinding != null ? shapeBinding.shape : null;
        if (shapeView != null) {
            // The shape line joins the shape label, height and weight with single spaces even when
            // parts are empty. Shape label S, height "170" and weight "0" give ": S 170 Cm. " with
            // a trailing space.
            shapeView.setText(": " + profileOptions.getBodyShapeLabel(data.getUser_shape()) + " " + user_high + " " + user_weight);
        }
        DetailProfileDialogBinding careerBinding = binding;
        TextView careerView = careerBinding != null ? careerBinding.career : null;
        if (careerView != null) {
            careerView.setText(": " + data.getUser_profession());
        }
        // The children value is logged before it is checked and mapped.
        Logger.requireMessage("children = " + data.getIs_children());
        // Values are compared after trimming leading and trailing whitespace
        String parseListChildren = "";
        String isChildren = data.getIs_children();
        // is_children, is_drink and is_smoking must be non-null. Each checkNotNullExpressionValue
        // throws on null and nothing here catches it, so onCreate would stop before the "more"
        // text and the close listener are set.
        Intrinsics.checkNotNullExpressionValue(isChildren, "mData.is_children");
        if (!TextUtils.equals("", isChildren.trim())) {
            String isChildrenValue = data.getIs_children();
            Intrinsics.checkNotNullExpressionValue(isChildrenValue, "mData.is_children");
            if (!TextUtils.equals("0", isChildrenValue.trim())) {
                // The label lookup receives the untrimmed value, while the blank and "0" tests use
                // the trimmed one.
                parseListChildren = profileOptions.getChildrenLabel(data.getIs_children()) + " , ";
            }
        }
        String parseListDrink = "";
        String isDrink = data.getIs_drink();
        Intrinsics.checkNotNullExpressionValue(isDrink, "mData.is_drink");
        if (!TextUtils.equals("", isDrink.trim())) {
            String isDrinkValue = data.getIs_drink();
            Intrinsics.checkNotNullExpressionValue(isDrinkValue, "mData.is_drink");
            if (!TextUtils.equals("0", isDrinkValue.trim())) {
                parseListDrink = profileOptions.getDrinkingLabel(data.getIs_drink()) + " , ";
            }
        }
        String parseListSmoking = "";
        String isSmoking = data.getIs_smoking();
        Intrinsics.checkNotNullExpressionValue(isSmoking, "mData.is_smoking");
        if (!TextUtils.equals("", isSmoking.trim())) {
            String isSmokingValue = data.getIs_smoking();
            Intrinsics.checkNotNullExpressionValue(isSmokingValue, "mData.is_smoking");
            if (!TextUtils.equals("0", isSmokingValue.trim())) {
                // Smoking is the last part and gets no " , " separator; the children and drinking
                // labels each end with one.
                parseListSmoking = profileOptions.getSmokingLabel(data.getIs_smoking());
                Intrinsics.checkNotNullExpressionValue(parseListSmoking, "listSetUtils.parseListSmoking(mData.is_smoking)");
            }
        }
        // With children and drinking set and smoking "0", the result is "C , D , ", with the
        // labels in place of C and D. If every part is skipped, the line becomes " - ".
        String listAdd = parseListChildren + parseListDrink + parseListSmoking;
        if (TextUtils.equals("", listAdd)) {
            listAdd = " - ";
        }
        DetailProfileDialogBinding moreBinding = binding;
        TextView moreView = moreBinding != null ? moreBinding.more : null;
        if (moreView != null) {
            // Three spaces and three newlines follow the text, adding blank lines below it in the
            // view.
            moreView.setText(listAdd + "   \n\n\n");
        }
        DetailProfileDialogBinding closeBinding = binding;
        if (closeBinding != null) {
            ImageView imgClose = closeBinding.imgClose;
            if (imgClose != null) {
                // Sends close-image clicks to onClick, which dismisses the dialog. This listener
                // is registered last, after every view has been filled.
                imgClose.setOnClickListener(this);
            }
        }
    }
}
