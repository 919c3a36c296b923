/*
 * Builds choice lists and display labels for profile fields from fixed id-to-name tables, with
 * names resolved through the Context. Each get...Options call creates a new list of unselected
 * ProfileSelectBean entries, then sets the select flag on entries whose id equals the passed
 * value; some of them also accept several ids joined by a bar. Each get...Label call rebuilds a
 * similar table and joins the names of the matching ids into one string. Apart from the Context,
 * no state is kept between calls, so a caller can change a returned list without affecting later
 * calls.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import app.log.Logger;

import com.telteto.vgame.R;
import com.telteto.vgame.bean.ProfileSelectBean;

import java.util.ArrayList;
import java.util.List;

public class ProfileOptions {

    /**
     * Used only to resolve string resources, so every name follows the resources of this Context.
     */
    private Context context;

    public ProfileOptions(Context context) {
        this.context = context;
    }

    ///////////////////////// Options
    public List getCountryOptions(String countryCodePass) {
        Logger.requireMessage(" setListCountry : " + countryCodePass);
        List<ProfileSelectBean> aDataByGroup = new ArrayList<>();
        // The "all" entry has an empty id, so an empty countryCodePass selects it; a null code
        // matches no entry, because TextUtils.equals(null, "") is false, and then nothing is
        // selected.
        aDataByGroup.add(new ProfileSelectBean("", context.getString(R.string.text_country_all), false));
        aDataByGroup.add(new ProfileSelectBean("TH", context.getString(R.string.text_country_th), false));
        aDataByGroup.add(new ProfileSelectBean("ZZ", context.getString(R.string.text_country_gb), false));

        // Marks at most one entry, the first whose id equals the code; an unknown code such as
        // "US" leaves all three entries unselected.
        for (int i = 0; i < aDataByGroup.size(); i++) {
            if (TextUtils.equals(countryCodePass, aDataByGroup.get(i).getId())) {
                aDataByGroup.get(i).setSelect(true);
                break;
            }
        }
        return aDataByGroup;
    }

    public List getGenderOptions(String genderPass) {
        List<ProfileSelectBean> aData = new ArrayList<>();
        aData.add(new ProfileSelectBean("1", context.getString(R.string.text_male), false));
        aData.add(new ProfileSelectBean("2", context.getString(R.string.text_female), false));

        // An empty value skips matching and leaves both entries unselected; female is id "2" here,
        // while getGenderWithNullOptions uses "3".
        if (!TextUtils.equals(genderPass, "")) {
            for (int i = 0; i < aData.size(); i++) {
                if (TextUtils.equals(genderPass, aData.get(i).getId())) {
                    aData.get(i).setSelect(true);
                    break;
                }
            }
        }
        return aData;
    }

    public List getInterestsOptions(String interestsPass) {
        List<ProfileSelectBean> aData = new ArrayList<>();
        // Id "0" reuses the text_sex_null string as the empty choice; ids 1 to 8 are single
        // digits, which matters for the split below.
        aData.add(new ProfileSelectBean("0", context.getString(R.string.text_sex_null), false));
        aData.add(new ProfileSelectBean("1", context.getString(R.string.text_interests_sport), false));
        aData.add(new ProfileSelectBean("2", context.getString(R.string.text_interests_game), false));
        aData.add(new ProfileSelectBean("3", context.getString(R.string.text_interests_cartoon), false));
        aData.add(new ProfileSelectBean("4", context.getString(R.string.text_interests_movie), false));
        aData.add(new ProfileSelectBean("5", context.getString(R.string.text_interests_music), false));
        aData.add(new ProfileSelectBean("6", context.getString(R.string.text_interests_book), false));
        aData.add(new ProfileSelectBean("7", context.getString(R.string.text_interests_travel), false));
        aData.add(new ProfileSelectBean("8", context.getString(R.string.text_interests_dating), false));

        if (!TextUtils.equals(interestsPass, "")) {
            // A value without a bar is compared whole against each id; with a bar, every listed id
            // is marked, so several entries can end up selected.
            if (interestsPass.contains("|")) {
                // split takes a regex, and "|" matches the empty string, so the value is cut into
                // single characters: "2|5" gives "2", "|", "5". The bar piece matches no id, and
                // the two digits select entries 2 and 5.
                String[] sInterests = interestsPass.split("|");
                for (int i = 0; i < sInterests.length; i++) {
                    for (int j = 0; j < aData.size(); j++) {
                        // The break stops at the first matching entry for this piece; a repeated
                        // id such as "2|2" just sets the same flag twice.
                        if (TextUtils.equals(sInterests[i], aData.get(j).getId())) {
                            aData.get(j).setSelect(true);
                            break;
                        }
                    }
                }
            } else {
                for (int i = 0; i < aData.size(); i++) {
                    if (TextUtils.equals(interestsPass, aData.get(i).getId())) {
                        aData.get(i).setSelect(true);
                        break;
                    }
                }
            }
        }
        return aData;
    }

    public List getLanguageOptions(String languagePass) {
        // Entries are in display order, not id order: id 9 sits third, right after English.
        List<ProfileSelectBean> aData = new ArrayList();
        aData.add(new ProfileSelectBean("0", context.getString(R.string.text_sex_null), false));
        // Thai and Chinese names get two spaces on each side and Japanese gets one. The padding is
        // part of the stored name, so these names differ in spacing from the unpadded ones in
        // getLanguageLabel.
        aData.add(new ProfileSelectBean("1", "  " + context.getString(R.string.string_language_thai) + "  ", false));
        aData.add(new ProfileSelectBean("2", context.getString(R.string.string_language_eng), false));

        aData.add(new ProfileSelectBean("9", context.getString(R.string.string_language_id), false));
        aData.add(new ProfileSelectBean("3", "  " + context.getString(R.string.string_language_cn) + "  ", false));
        aData.add(new ProfileSelectBean("4", " " + context.getString(R.string.string_language_jp) + " ", false));
        aData.add(new ProfileSelectBean("5", context.getString(R.string.string_language_ab), false));
        aData.add(new ProfileSelectBean("6", context.getString(R.string.string_language_kr), false));
        aData.add(new ProfileSelectBean("7", context.getString(R.string.string_language_fn), false));
        aData.add(new ProfileSelectBean("8", context.getString(R.string.string_language_sp), false));

        if (!TextUtils.equals(languagePass, "")) {
            // Same bar handling as getInterestsOptions: "1|9" is cut into characters, which marks
            // Thai and the id-9 entry.
            if (languagePass.contains("|")) {
                String[] sLanguage = languagePass.split("|");
                for (int i = 0; i < sLanguage.length; i++) {
                    for (int j = 0; j < aData.size(); j++) {
                        if (TextUtils.equals(sLanguage[i], aData.get(j).getId())) {
                            aData.get(j).setSelect(true);
                            break;
                        }
                    }
                }
            } else {
                for (int i = 0; i < aData.size(); i++) {
                    if (TextUtils.equals(languagePass, aData.get(i).getId())) {
                        aData.get(i).setSelect(true);
                        break;
                    }
                }
            }
        }
        return aData;
    }

    public List getGenderWithNullOptions(String genderPass) {
        List<ProfileSelectBean> aData = new ArrayList<>();
        // Female is id "3" in this table, so a stored "2" selects nothing here; id "0" is the
        // empty choice.
        aData.add(new ProfileSelectBean("0", context.getString(R.string.text_sex_null), false));
        aData.add(new ProfileSelectBean("1", context.getString(R.string.text_male), false));
        aData.add(new ProfileSelectBean("3", context.getString(R.string.text_female), false));

        if (!TextUtils.equals(genderPass, "")) {
            // A bar-joined value such as "1|3" marks both male and female through the
            // per-character split.
            if (genderPass.contains("|")) {
                String[] sGender = genderPass.split("|");
                for (int i = 0; i < sGender.length; i++) {
                    for (int j = 0; j < aData.size(); j++) {
                        if (TextUtils.equals(sGender[i], aData.get(j).getId())) {
                            aData.get(j).setSelect(true);
                            break;
                        }
                    }
                }
            } else {
                for (int i = 0; i < aData.size(); i++) {
                    if (TextUtils.equals(genderPass, aData.get(i).getId())) {
                        aData.get(i).setSelect(true);
                        break;
                    }
                }
            }
        }
        return aData;
    }

    public List getGenderFilterOptions(String genderPass) {
        List<ProfileSelectBean> aData = new ArrayList<>();
        // Id "0" is the text_all entry here rather than an empty choice, so "0" selects "all".
        aData.add(new ProfileSelectBean("0", context.getString(R.string.text_all), false));
        aData.add(new ProfileSelectBean("1", context.getString(R.string.text_male), false));
        aData.add(new ProfileSelectBean("2", context.getString(R.string.text_female), false));

        if (!TextUtils.equals(genderPass, "")) {
            if (genderPass.contains("|")) {
                String[] sGender = genderPass.split("|");
                for (int i = 0; i < sGender.length; i++) {
                    for (int j = 0; j < aData.size(); j++) {
                        if (TextUtils.equals(sGender[i], aData.get(j).getId())) {
                            aData.get(j).setSelect(true);
                            break;
                        }
                    }
                }
            } else {
                for (int i = 0; i < aData.size(); i++) {
                    if (TextUtils.equals(genderPass, aData.get(i).getId())) {
                        aData.get(i).setSelect(true);
                        break;
                    }
                }
            }
        }
        return aData;
    }

    public List getBodyShapeOptions(String bodyPass) {
        List<ProfileSelectBean> aData = new ArrayList<>();

        // There is no empty-choice entry, and the value is compared whole with no bar handling; an
        // empty or unknown bodyPass leaves all four entries unselected.
        aData.add(new ProfileSelectBean("1", context.getString(R.string.text_shape_slender), false));
        aData.add(new ProfileSelectBean("2", context.getString(R.string.text_shape_lean), false));
        aData.add(new ProfileSelectBean("3", context.getString(R.string.text_shape_average), false));
        aData.add(new ProfileSelectBean("4", context.getString(R.string.text_shape_chubby), false));

        if (!TextUtils.equals(bodyPass, "")) {
            for (int i = 0; i < aData.size(); i++) {
                if (TextUtils.equals(bodyPass, aData.get(i).getId())) {
                    aData.get(i).setSelect(true);
                    break;
                }
            }
        }
        return aData;
    }

    public List getMarriageStatusOptions(String statusPass) {
        List<ProfileSelectBean> aData = new ArrayList<>();

        // Single value only: "1|2" matches nothing, because the whole string is compared with each
        // id.
        aData.add(new ProfileSelectBean("1", context.getString(R.string.text_status_single), false));
        aData.add(new ProfileSelectBean("2", context.getString(R.string.text_status_married), false));
        aData.add(new ProfileSelectBean("3", context.getString(R.string.text_status_relationship), false));

        if (!TextUtils.equals(statusPass, "")) {
            for (int i = 0; i < aData.size(); i++) {
                if (TextUtils.equals(statusPass, aData.get(i).getId())) {
                    aData.get(i).setSelect(true);
                    break;
                }
            }
        }
        return aData;
    }

    public List getUserTypeOptions(String userTypePass) {
        List<ProfileSelectBean> aData = new ArrayList<>();

        // Display order is all, then id "2", then id "1", so list position does not follow id
        // order.
        aData.add(new ProfileSelectBean("0", context.getString(R.string.text_all), false));
        aData.add(new ProfileSelectBean("2", context.getString(R.string.text_vj), false));
        aData.add(new ProfileSelectBean("1", context.getString(R.string.text_user), false));

        if (!TextUtils.equals(userTypePass, "")) {
            for (int i = 0; i < aData.size(); i++) {
                if (TextUtils.equals(userTypePass, aData.get(i).getId())) {
                    aData.get(i).setSelect(true);
                    break;
                }
            }
        }
        return aData;
    }

    public List getYesNoOptions(String YesNoPass) {
        List<ProfileSelectBean> aData = new ArrayList<>();

        // Ids "1" and "2" stand for yes and no; any other value selects neither.
        aData.add(new ProfileSelectBean("1", context.getString(R.string.text_Yes), false));
        aData.add(new ProfileSelectBean("2", context.getString(R.string.text_No), false));

        if (!TextUtils.equals(YesNoPass, "")) {
            for (int i = 0; i < aData.size(); i++) {
                if (TextUtils.equals(YesNoPass, aData.get(i).getId())) {
                    aData.get(i).setSelect(true);
                    break;
                }
            }
        }
        return aData;
    }

//////////////////////////////// get Label ////////////////////////////////

    public String getGenderLabel(String genderId) {
        // Starts empty, so a non-empty id that matches nothing returns an empty string, while an
        // empty id returns the text_sex_null text instead.
        String sLabel = "";
        List<ProfileSelectBean> aData = new ArrayList();
        aData.add(new ProfileSelectBean("0", context.getString(R.string.text_sex_null), false));
        aData.add(new ProfileSelectBean("1", context.getString(R.string.text_male), false));
        // Uses the same ids as getGenderWithNullOptions, with female as "3".
        aData.add(new ProfileSelectBean("3", context.getString(R.string.text_female), false));

        if (!TextUtils.equals(genderId, "")) {
            if (genderId.contains("|")) {
                String[] sGender = genderId.split("|");
                // There is no break, so every match is appended with a trailing space: "1|3" gives
                // the male name, a space, the female name and one more space.
                for (int i = 0; i < sGender.length; i++) {
                    for (int j = 0; j < aData.size(); j++) {
                        if (TextUtils.equals(sGender[i], aData.get(j).getId())) {
                            sLabel += aData.get(j).getName() + " ";
                        }
                    }
                }
            } else {
                for (int i = 0; i < aData.size(); i++) {
                    if (TextUtils.equals(genderId, aData.get(i).getId())) {
                        sLabel += aData.get(i).getName() + " ";
                    }
                }
            }
        } else {
            // An empty id falls back to the text_sex_null string, without the trailing space that
            // matched names get.
            sLabel = context.getString(R.string.text_sex_null);
        }
        return sLabel;
    }

    public String getChildrenLabel(String childrenId) {
        String sLabel = "";
        List<ProfileSelectBean> aData = new ArrayList();
        aData.add(new ProfileSelectBean("1", context.getString(R.string.text_have_children), false));
        aData.add(new ProfileSelectBean("2", context.getString(R.string.text_no_children), false));

        // Exact match only, with no bar handling and no trailing space; an empty or unknown id
        // returns an empty string.
        if (!TextUtils.equals(childrenId, "")) {
            for (int i = 0; i < aData.size(); i++) {
                if (TextUtils.equals(childrenId, aData.get(i).getId())) {
                    sLabel += aData.get(i).getName();
                }
            }
        }
        return sLabel;
    }

    /**
     * Same exact-match lookup as getChildrenLabel, over its own two ids; anything other than "1"
     * or "2" gives an empty string.
     */
    public String getDrinkingLabel(String drinkingId) {
        String sLabel = "";
        List<ProfileSelectBean> aData = new ArrayList();
        aData.add(new ProfileSelectBean("1", context.getString(R.string.text_drinking_alchohol), false));
        aData.add(new ProfileSelectBean("2", context.getString(R.string.text_not_drinking_alchoho), false));

        if (!TextUtils.equals(drinkingId, "")) {
            for (int i = 0; i < aData.size(); i++) {
                if (TextUtils.equals(drinkingId, aData.get(i).getId())) {
                    sLabel += aData.get(i).getName();
                }
            }
        }
        return sLabel;
    }

    /**
     * Same exact-match lookup as getChildrenLabel, over its own two ids; anything other than "1"
     * or "2" gives an empty string.
     */
    public String getSmokingLabel(String smokingId) {
        String sLabel = "";
        List<ProfileSelectBean> aData = new ArrayList();
        aData.add(new ProfileSelectBean("1", context.getString(R.string.text_smoke_cigarette), false));
        aData.add(new ProfileSelectBean("2", context.getString(R.string.text_non_smoking), false));

        if (!TextUtils.equals(smokingId, "")) {
            for (int i = 0; i < aData.size(); i++) {
                if (TextUtils.equals(smokingId, aData.get(i).getId())) {
                    sLabel += aData.get(i).getName();
                }
            }
        }
        return sLabel;
    }

    public String getBodyShapeLabel(String bodyShapeId) {
        String sLabel = "";
        List<ProfileSelectBean> aData = new ArrayList<>();

        aData.add(new ProfileSelectBean("1", context.getString(R.string.text_shape_slender), false));
        aData.add(new ProfileSelectBean("2", context.getString(R.string.text_shape_lean), false));
        aData.add(new ProfileSelectBean("3", context.getString(R.string.text_shape_average), false));
        aData.add(new ProfileSelectBean("4", context.getString(R.string.text_shape_chubby), false));

        if (!TextUtils.equals(bodyShapeId, "")) {
            for (int i = 0; i < aData.size(); i++) {
                if (TextUtils.equals(bodyShapeId, aData.get(i).getId())) {
                    sLabel += aData.get(i).getName();
                }
            }
        } else {
            // Unlike the other single-value labels, an empty id gives " - " rather than an empty
            // string; an unknown non-empty id still gives "".
            sLabel = " - ";
        }
        return sLabel;
    }

    public String getLanguageLabel(String languageId) {
        String sLabel = "";
        // Names here carry no padding, unlike getLanguageOptions, while the ids and their order
        // match that list.
        List<ProfileSelectBean> aData = new ArrayList();
        aData.add(new ProfileSelectBean("0", context.getString(R.string.text_sex_null), false));
        aData.add(new ProfileSelectBean("1", context.getString(R.string.string_language_thai), false));
        aData.add(new ProfileSelectBean("2", context.getString(R.string.string_language_eng), false));

        aData.add(new ProfileSelectBean("9", context.getString(R.string.string_language_id), false));
        aData.add(new ProfileSelectBean("3", context.getString(R.string.string_language_cn), false));
        aData.add(new ProfileSelectBean("4", context.getString(R.string.string_language_jp), false));
        aData.add(new ProfileSelectBean("5", context.getString(R.string.string_language_ab), false));
        aData.add(new ProfileSelectBean("6", context.getString(R.string.string_language_kr), false));
        aData.add(new ProfileSelectBean("7", context.getString(R.string.string_language_fn), false));
        aData.add(new ProfileSelectBean("8", context.getString(R.string.string_language_sp), false));

        if (!TextUtils.equals(languageId, "")) {
            if (languageId.contains("|")) {
                // Per-character split as in getInterestsOptions: "2|9" gives the English name and
                // the id-9 name, each followed by a space.
                String[] sLanguage = languageId.split("|");
                for (int i = 0; i < sLanguage.length; i++) {
                    for (int j = 0; j < aData.size(); j++) {
                        if (TextUtils.equals(sLanguage[i], aData.get(j).getId())) {
                            sLabel += aData.get(j).getName() + " ";
                        }
                    }
                }
            } else {
                for (int i = 0; i < aData.size(); i++) {
                    if (TextUtils.equals(languageId, aData.get(i).getId())) {
                        sLabel += aData.get(i).getName() + " ";
                    }
                }
            }
        } else {
            sLabel = context.getString(R.string.text_sex_null);
        }
        return sLabel;
    }

    public String getMarriageStatusLabel(String Id) {
        // Switches on the string id; any value other than "1" to "3", including an empty string,
        // falls to the default and shows the single label.
        switch (Id) {
            case "1":
                return context.getResources().getString(R.string.text_status_single);
            case "2":
                return context.getResources().getString(R.string.text_status_married);
            case "3":
                return context.getResources().getString(R.string.text_status_relationship);
            default:
                return context.getResources().getString(R.string.text_status_single);
        }

    }

    public String getInterestsLabel(String interestsId) {
        String sLabel = "";
        List<ProfileSelectBean> aData = new ArrayList<>();
        aData.add(new ProfileSelectBean("0", context.getString(R.string.text_sex_null), false));
        aData.add(new ProfileSelectBean("1", context.getString(R.string.text_interests_sport), false));
        aData.add(new ProfileSelectBean("2", context.getString(R.string.text_interests_game), false));
        aData.add(new ProfileSelectBean("3", context.getString(R.string.text_interests_cartoon), false));
        aData.add(new ProfileSelectBean("4", context.getString(R.string.text_interests_movie), false));
        aData.add(new ProfileSelectBean("5", context.getString(R.string.text_interests_music), false));
        aData.add(new ProfileSelectBean("6", context.getString(R.string.text_interests_book), false));
        aData.add(new ProfileSelectBean("7", context.getString(R.string.text_interests_travel), false));
        aData.add(new ProfileSelectBean("8", context.getString(R.string.text_interests_dating), false));

        if (!TextUtils.equals(interestsId, "")) {
            if (interestsId.contains("|")) {
                // Each listed id adds its interest name and a space, so "1|4" gives sport, then
                // movie, with a trailing space; a character that matches no id adds nothing.
                String[] sInterests = interestsId.split("|");
                for (int i = 0; i < sInterests.length; i++) {
                    for (int j = 0; j < aData.size(); j++) {
                        if (TextUtils.equals(sInterests[i], aData.get(j).getId())) {
                            sLabel += aData.get(j).getName() + " ";
                        }
                    }
                }
            } else {
                for (int i = 0; i < aData.size(); i++) {
                    if (TextUtils.equals(interestsId, aData.get(i).getId())) {
                        sLabel += aData.get(i).getName() + " ";
                    }
                }
            }
        } else {
            sLabel = context.getString(R.string.text_sex_null);
        }
        return sLabel;
    }

}
