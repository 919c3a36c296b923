/*
 * Profile-editing screen: it loads the signed-in user's profile through the presenter, fills the
 * text rows, the option-chip lists and the album strip, and sends each change as its own request.
 * Results come back through onSuccess and onFailed, which switch on the same path string given to
 * loadNetData and redraw only the affected row. The edit methods store the new value in a field
 * when they send it, and the matching success branch shows that field. Avatar and album photos go
 * through a policy prompt, a permission helper, a pick dialog, the onActivityResult crop steps,
 * saveBitmapToFile and finally uploadPhoto, where logoMode picks the endpoint. Sensitive words are
 * loaded once in initData and mask the long story text before it is sent.
 */
package com.telteto.vgame.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.log.FileUploader;
import app.log.Logger;
import app.auth.AppConfig;
import app.binding.PersonSetBinding;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.telteto.vgame.R;
import com.telteto.vgame.adapter.ProfileSelectAdapter;
import com.telteto.vgame.adapter.SetPhotoAdapter;
import com.telteto.vgame.base.MvpActivity;
import com.telteto.vgame.bean.AuthDetailBean;
import com.telteto.vgame.bean.BaseBean;
import com.telteto.vgame.bean.EventConstants;
import com.telteto.vgame.bean.MessageEvent;
import com.telteto.vgame.data.AppPreferences;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.dialog.AgeWheelDialog;
import com.telteto.vgame.dialog.ConfirmDialog;
import com.telteto.vgame.dialog.LaborDialogFragment;
import com.telteto.vgame.dialog.SensitiveEditDialog;
import com.telteto.vgame.dialog.WebDialogFragment;
import com.telteto.vgame.view.TitleBar;

import app.util.AssetTextReader;
import app.util.DeviceInfo;
import app.util.DialogLayouts;
import app.util.GlideImageLoader;
import app.util.ImagePicker;
import app.util.Prefs;
import app.util.ProfileOptions;
import app.util.ParamsBuilder;
import app.util.UserDisplayUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import common.AppUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * One onClick handles every view registered in setUpViewButton, switching on the view id. binding
 * and mPresenter come from MvpActivity.
 */
public class PersonSetActivity extends MvpActivity<PersonSetBinding> implements View.OnClickListener {
    public ImagePicker photoHelper;
    /**
     * Birthday in whole seconds since the epoch, set by the date picker callback in onClick and
     * read by the editBirthday success branch. It stays null until a date is picked.
     */
    public Long birthdayTime;
    public String photoUrl;
    /**
     * Crop target URI from the picker. saveBitmapToFile writes to its file path, so it must be set
     * by preparePhotoFile before any photo result arrives.
     */
    public Uri photoUri;
    public String photoFileName;
    public SetPhotoAdapter photoAdapter;
    /**
     * Local file path passed to FileUploader as the file to send.
     */
    public String uploadKey;
    public ArrayList albumUrls = new ArrayList();
    public ArrayList videoList = new ArrayList();
    public AgeWheelDialog pickerDialog;
    public ArrayList selectList = new ArrayList();
    /**
     * This same list instance is handed to photoAdapter in initData, so clearing or filling it and
     * then calling notifyDataSetChanged changes what the strip shows. The photo-delete listener
     * casts its items to AlbumListBean.
     */
    public List photoList = new ArrayList();
    /**
     * Chooses what uploadPhoto does after a successful upload: true submits the image as the
     * avatar, false adds it to the album. startEditIcon sets it, while startAddAlbum and photo
     * deletion clear it.
     */
    public boolean logoMode = false;
    /**
     * nickname and the other text fields below hold the last value sent to the server. They
     * prefill the edit dialogs in onClick and are what the edit success branches display.
     */
    public String nickname = "";
    public SensitiveEditDialog nameDialog;
    public String describe = "";
    public SensitiveEditDialog signDialog;
    public String profession = "";
    public SensitiveEditDialog careerDialog;
    public String location;
    public ProfileSelectAdapter sexAdapter;
    public String height = "";
    public SensitiveEditDialog heightDialog;
    public String weight = "";
    public SensitiveEditDialog weightDialog;
    public String education = "";
    public SensitiveEditDialog educationDialog;
    public ProfileSelectAdapter sexualAdapter;
    public ProfileSelectAdapter shapeAdapter;
    public ProfileSelectAdapter statusAdapter;
    public ProfileSelectAdapter languageAdapter;
    public ProfileSelectAdapter interestsAdapter;
    public ProfileSelectAdapter childrenAdapter;
    public ProfileSelectAdapter smokingAdapter;
    public ProfileSelectAdapter drinkAdapter;
    public ProfileOptions profileOptions;
    /**
     * Filled only by loadSensitiveWords, and only with Strings, which filterSensitiveWords relies
     * on when it casts the raw list to List<String>.
     */
    public List sensitiveWords = new ArrayList();
    public String tag = "PersonSetActivity";
    public boolean editFlag = false;
    /**
     * Original-image URL from the last successful upload. The avatar success branch stores it as
     * the avatar shown while under review.
     */
    public String originalImage;
    /**
     * Name taken from the labor data on each profile load. It is passed to LaborDialogFragment as
     * the selected entry.
     */
    public String laborName;

    /**
     * Returns true when labor data is null or a List of size 0. If the data is some other type,
     * such as a map, the cast throws; that exception is caught and logged and false is returned. A
     * null argument also ends in a caught exception and false. So false means "present" to the
     * caller.
     */
    public Boolean isLaborDataEmpty(AuthDetailBean.DataBean e) {
        boolean isEmpty = false;
        try {
            isEmpty = (e.getLabor_data() == null || ((java.util.List<?>) e.getLabor_data()).size() == 0) ?
                    true : false;
        } catch (Exception exception) {
            Logger.log("check data Match exception e " + exception);
        }
        return isEmpty;
    }

    @Override
    public void setUpViewButton() {
        super.setUpViewButton();
        binding.editIcon.setOnClickListener(this);
        binding.imgOpenCamera.setOnClickListener(this);

        binding.mAddAlbum.setOnClickListener(this);

        binding.editVideo.setOnClickListener(this);
        binding.mAddVideo.setOnClickListener(this);
        binding.llName.setOnClickListener(this);
        binding.llJob.setOnClickListener(this);

        binding.llEducation.setOnClickListener(this);
        binding.llAge.setOnClickListener(this);

        binding.llSign.setOnClickListener(this);

        binding.llKids.setOnClickListener(this);
        binding.llWeight.setOnClickListener(this);
        binding.llAddress.setOnClickListener(this);
        binding.llHeight.setOnClickListener(this);

        binding.btnTopUpClan.setOnClickListener(this);
        binding.btnSaveStory.setOnClickListener(this);
    }

    @Override
    public PersonSetBinding getViewBinding() {
        return PersonSetBinding.inflate(getLayoutInflater());
    }

    /**
     * Uses the word list cached in AppPreferences when it is non-null and non-empty, and otherwise
     * the bundled asset file. Either source must be a JSON object with a "word" array. If parsing
     * fails, the stack trace is printed and no words are added. Words are appended, not replaced,
     * so calling this twice would duplicate the list.
     */
    private void loadSensitiveWords() {
        String str = "";
        if (AppPreferences.getIsSensitiveWord() != null && !TextUtils.equals("", AppPreferences.getIsSensitiveWord())) {
            str = AppPreferences.getIsSensitiveWord();
            Logger.log("ListWords = getSensitiveWord");
        } else {
            str = AssetTextReader.readAssetText("sensitiveword.json");
            Logger.log("ListWords = getJson");
        }
        try {
            JSONObject jsonObject = new JSONObject(str);
            JSONArray jsonArray = jsonObject.getJSONArray("word");
            for (int i = 0; i < jsonArray.length(); i++) {

                // Entries for which optString returns its null fallback are skipped rather than
                // added.
                String word = jsonArray.optString(i, null);
                if (word != null) {
                    sensitiveWords.add(word);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds the picker on every pick so that uploadKey, photoUri and the crop flow all point at
     * one fresh file. The name depends only on device id and user id, so each pick overwrites the
     * same file. For example, device "abc" and user "42" give "and_abc_42.jpg". This must run
     * before showPickDialog, because onActivityResult and saveBitmapToFile read photoHelper and
     * photoUri.
     */
    private void preparePhotoFile() {
        photoHelper = null;
        photoFileName = "and_" + DeviceInfo.getDeviceId() + "_" + UserPreferences.getUserId() + ".jpg";
        photoHelper = new ImagePicker(this, photoFileName);
        uploadKey = photoHelper.getFilePath();
        photoUri = photoHelper.getCropUri();
        photoUrl = "/photo/" + photoFileName;
    }

    /**
     * Uploads the picked image under the name and local path set by preparePhotoFile. Both
     * callbacks switch to the UI thread with runOnUiThread before they touch the views or the
     * presenter, and both hide the loading indicator.
     */
    private void uploadPhoto() {
        new FileUploader(photoFileName, uploadKey, "photo", new FileUploader.UploadCallback() {
            @Override
            public void onSuccess(String resultUrl, String origin) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        // Kept so that the avatar success branch can save this origin URL as the
                        // review avatar.
                        originalImage = origin;
                        // logoMode is read when the upload finishes, not when it starts, so it
                        // must still hold the value set by startEditIcon or startAddAlbum.
                        if (logoMode) {
                            HashMap params = ParamsBuilder.getBaseParams();
                            params.put("img", resultUrl);
                            params.put("img_original", origin);
                            mPresenter.loadNetData("/Userinfo/submitLogoIdentifityInfo", params, BaseBean.class);
                        } else {
                            HashMap params = ParamsBuilder.getBaseParams();
                            params.put("userPic", resultUrl);
                            params.put("system_type", "1");
                            params.put("img_original", origin);
                            mPresenter.loadNetData("/Userinfo/addAlbum", params, BaseBean.class, false);
                        }
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                runOnUiThread(() -> handleResult(msg));
            }

            private void handleResult(String msg) {
                hideLoading();
                // The exact text "failed" is replaced by the localized upload-failed message; any
                // other message is shown as received.
                if (!TextUtils.equals(msg, "failed")) {
                    toastShow(msg);
                } else {
                    toastShow(getString(R.string.text_upload_failed));
                }
            }
        }).start();
    }

    @Override
    public void onSuccess(String url, Object obj) {
        switch (url) {
            // startLoad clears the album and fetches it again, so the strip matches the server
            // after the add.
            case "/Userinfo/addAlbum":
                toastShow(getString(R.string.text_upload_successfully_waiting_for_review));
                startLoad();
                break;
            case "/Userinfo/delAlbum":
                startLoad();
                break;
            // Saves the uploaded original as the review avatar and sets the review flag to "1".
            // The detail branch reads that flag on later loads and then shows the stored review
            // avatar instead of the server logo. Nothing is stored when originalImage is null.
            case "/Userinfo/submitLogoIdentifityInfo":
                toastShow(getString(R.string.text_upload_successfully_waiting_for_review));
                if (originalImage != null) {
                    UserPreferences.setUserLogoReview(originalImage);
                    UserPreferences.setIsReviewProfile("1");
                    binding.tvReview.setVisibility(View.VISIBLE);
                    GlideImageLoader.loadCircleAvatar(this, UserPreferences.getUserLogoReview(), binding.editIcon);
                }
                break;
            // Full profile load. It sets every label, rebuilds every option adapter with a fresh
            // listener, and refills the album from the response.
            case "/Userinfo/getUserDetailinfo_v2":
                AuthDetailBean bean = (AuthDetailBean) obj;
                binding.address.setText(UserDisplayUtils.firstNonEmpty(bean.getData().getUser_address(), "-"));
                Logger.log("counttry:" + bean.getData().getUser_address());

                // The country picker is reset to the device's country code, not to the address
                // string from the server.
                binding.ccp.setDefaultCountryUsingNameCode(AppUtils.getCountryCode(this));
                binding.ccp.resetToDefaultCountry();
                binding.ccp.setVisibility(View.VISIBLE);

                binding.tvId.setText("ID: " + bean.getData().getUser_id());
                nickname = bean.getData().getUser_name();
                describe = bean.getData().getUser_describe();
                profession = bean.getData().getUser_profession();
                // The raw values go into fields for prefilling the dialogs with an empty fallback,
                // while the labels below use "-" as their fallback.
                height = UserDisplayUtils.firstValidValue(bean.getData().getUser_high(), "");
                weight = UserDisplayUtils.firstValidValue(bean.getData().getUser_weight(), "");
                education = bean.getData().getUser_education();

                binding.name.setText(UserDisplayUtils.firstNonEmpty(nickname, "-"));
                // A birthday of "0" or "" counts as unset and shows the select prompt. Any other
                // value is formatted for display.
                if (!bean.getData().getUser_birthday().equals("0") && !bean.getData().getUser_birthday().equals("")) {
                    binding.age.setText(DeviceInfo.formatBirthday(bean.getData().getUser_birthday()));
                } else {
                    binding.age.setText(getString(R.string.text_select_the_birth));
                }
                binding.sign.setText(UserDisplayUtils.firstNonEmpty(describe, "-"));
                binding.job.setText(UserDisplayUtils.firstNonEmpty(profession, "-"));
                binding.height.setText(UserDisplayUtils.firstValidValue(height, "-"));
                binding.weight.setText(UserDisplayUtils.firstValidValue(weight, "-"));
                binding.education.setText(UserDisplayUtils.firstNonEmpty(education, "-"));

                // Review flag "0" shows the server logo; any other value shows the locally stored
                // avatar that is under review, together with the review badge.
                if (UserPreferences.getIsReviewProfile().equals("0")) {
                    binding.tvReview.setVisibility(View.GONE);
                    GlideImageLoader.loadCircleAvatar(this, bean.getData().getUser_logo(), binding.editIcon);
                } else {
                    binding.tvReview.setVisibility(View.VISIBLE);
                    GlideImageLoader.loadCircleAvatar(this, UserPreferences.getUserLogoReview(), binding.editIcon);
                }

                boolean isDataNotEmpty = isLaborDataEmpty(bean.getData());
                // Labor data counts only when it is non-null, isLaborDataEmpty returns false and
                // its string form is not empty. Otherwise the whole suggestion container is
                // hidden.
                if (bean.getData().getLabor_data() != null && !isDataNotEmpty
                        && !TextUtils.equals(String.valueOf(bean.getData().getLabor_data()), "")
                ) {
                    Gson gson = new Gson();
                    // The loosely typed labor data is turned back into JSON and parsed as
                    // LaborData. This converts whatever shape Gson produced for it into the typed
                    // bean.
                    String laborDataJsonString = gson.toJson(bean.getData().getLabor_data());
                    Logger.log("check personsetAc " + laborDataJsonString);
                    AuthDetailBean.DataBean.LaborData employeesData = gson.fromJson(laborDataJsonString, AuthDetailBean.DataBean.LaborData.class);
                    laborName = employeesData.getName();
                    binding.btnTopUpClan.setText(employeesData.getName());
                    binding.btnTopUpClan.setVisibility(View.VISIBLE);

                } else {
                    binding.llTopUpSuggest.setVisibility(View.GONE);
                }
                // The story box is overwritten only when the server sends non-empty text, so an
                // empty story keeps what is already in the box.
                if (!TextUtils.equals(bean.getData().getUser_detail_desc(), "")) {
                    binding.editStory.setText(bean.getData().getUser_detail_desc());
                }
                // Stops the spinner started by autoRefresh or a pull. onFailed does the same for
                // this path, so the spinner also stops on errors.
                binding.smartRefreshLayout.finishRefresh();
                if (!TextUtils.isEmpty(bean.getData().getVideo())) {
                    GlideImageLoader.loadCenterCropForActivity(this, bean.getData().getVideoImg(), binding.editVideo);
                }

                // A flag of "0" hides the row; any other value, null included, shows it. The story
                // flag below works the same way.
                if (TextUtils.equals(bean.getData().is_edit_profile_status(), "0")) {
                    binding.llSign.setVisibility(View.GONE);
                } else binding.llSign.setVisibility(View.VISIBLE);
                if (TextUtils.equals(bean.getData().is_edit_profile_story(), "0")) {
                    binding.llStory.setVisibility(View.GONE);
                } else binding.llStory.setVisibility(View.VISIBLE);

                binding.recyclerGender.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
                // Each chip adapter is built again on every load from the server value. Its
                // listener sends a change request as soon as a chip is picked.
                sexAdapter = new ProfileSelectAdapter(R.layout.item_profile_selcet, profileOptions.getGenderOptions(bean.getData().getUser_sex()), "gender");
                binding.recyclerGender.setAdapter(sexAdapter);
                sexAdapter.setListener(this::editSex);

                // Sexual preference, languages and interests are replaced with "" when null before
                // they reach ProfileOptions; the other option values are passed as they arrive.
                String sexual = bean.getData().getUser_lust();
                if (sexual == null)
                    sexual = "";
                binding.recyclerSexual.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
                sexualAdapter = new ProfileSelectAdapter(R.layout.item_profile_selcet, profileOptions.getGenderWithNullOptions(sexual), "sexual");
                binding.recyclerSexual.setAdapter(sexualAdapter);
                sexualAdapter.setListener(this::editSexual);

                binding.recyclerShape.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
                shapeAdapter = new ProfileSelectAdapter(R.layout.item_profile_selcet, profileOptions.getBodyShapeOptions(bean.getData().getUser_shape()), "shape");
                binding.recyclerShape.setAdapter(shapeAdapter);
                shapeAdapter.setListener(this::editShape);

                binding.recyclerStatus.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
                statusAdapter = new ProfileSelectAdapter(R.layout.item_profile_selcet, profileOptions.getMarriageStatusOptions(bean.getData().getUser_status()), "status");
                binding.recyclerStatus.setAdapter(statusAdapter);
                statusAdapter.setListener(this::editStatus);

                String languagesString = bean.getData().getPreferred_language();
                if (languagesString == null)
                    languagesString = "";
                FlexboxLayoutManager languageFlexboxLayoutManager = new FlexboxLayoutManager(mContext);
                // In the Flexbox library 0 is the row direction and start justification, so
                // language chips flow left to right and wrap.
                languageFlexboxLayoutManager.setFlexDirection(0);
                languageFlexboxLayoutManager.setJustifyContent(0);
                binding.recyclerLanguage.setLayoutManager(languageFlexboxLayoutManager);
                languageAdapter = new ProfileSelectAdapter(R.layout.item_profile_selcet, profileOptions.getLanguageOptions(languagesString), "language");
                binding.recyclerLanguage.setAdapter(languageAdapter);
                languageAdapter.setListener(this::editPreferredLanguage);

                String interestingsString = bean.getData().getUser_interests();
                if (interestingsString == null)
                    interestingsString = "";
                FlexboxLayoutManager interestingFlexboxLayoutManager = new FlexboxLayoutManager(mContext);
                interestingFlexboxLayoutManager.setFlexDirection(0);
                interestingFlexboxLayoutManager.setJustifyContent(0);
                binding.recyclerInterests.setLayoutManager(interestingFlexboxLayoutManager);
                interestsAdapter = new ProfileSelectAdapter(R.layout.item_profile_selcet, profileOptions.getInterestsOptions(interestingsString), "interests");
                binding.recyclerInterests.setAdapter(interestsAdapter);
                interestsAdapter.setListener(this::editInterests);

                binding.recyclerKids.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
                String kidsString = bean.getData().getIs_children();
                // The children, smoking and drink adapters all use the same yes/no options and the
                // "yes" tag.
                childrenAdapter = new ProfileSelectAdapter(R.layout.item_profile_selcet, profileOptions.getYesNoOptions(kidsString), "yes");
                binding.recyclerKids.setAdapter(childrenAdapter);
                childrenAdapter.setListener(this::editChildren);

                String smokingString = bean.getData().getIs_smoking();
                binding.recyclerSmoking.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
                smokingAdapter = new ProfileSelectAdapter(R.layout.item_profile_selcet, profileOptions.getYesNoOptions(smokingString), "yes");
                binding.recyclerSmoking.setAdapter(smokingAdapter);
                smokingAdapter.setListener(this::editSmoking);

                String drinkString = bean.getData().getIs_drink();
                binding.recyclerDrink.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
                drinkAdapter = new ProfileSelectAdapter(R.layout.item_profile_selcet, profileOptions.getYesNoOptions(drinkString), "yes");
                binding.recyclerDrink.setAdapter(drinkAdapter);
                drinkAdapter.setListener(this::editDrink);

                // startLoad cleared photoList before sending the request, so this refills the
                // album rather than appending to it, as long as only one load is running at a
                // time.
                photoList.addAll(bean.getData().getAlbumList());
                photoAdapter.notifyDataSetChanged();
                break;
            // This and the following edit branches show the field that the matching edit method
            // set when it sent the request.
            case "/Userinfo/editNickName":
                binding.name.setText(UserDisplayUtils.firstNonEmpty(nickname, "-"));
                break;
            case "/Userinfo/editBirthday":
                // birthdayTime is still null if no date was picked, and then the label is left
                // unchanged.
                if (birthdayTime != null)
                    binding.age.setText(DeviceInfo.formatBirthday(String.valueOf(birthdayTime)));
                break;
            case "/Userinfo/editDescribe":
                binding.sign.setText(UserDisplayUtils.firstNonEmpty(describe, "-"));
                break;
            case "/Userinfo/editPosition":
                binding.job.setText(profession);
                break;
            case "/Userinfo/editAddress":
                binding.address.setText(UserDisplayUtils.firstNonEmpty(location, "-"));
                break;
            case "/Userinfo/editHigh":
                binding.height.setText(UserDisplayUtils.firstValidValue(height, "-"));
                break;
            case "/Userinfo/editWeight":
                binding.weight.setText(UserDisplayUtils.firstValidValue(weight, "-"));
                break;
            case "/Userinfo/editEducation":
                binding.education.setText(UserDisplayUtils.firstNonEmpty(education, "-"));
                break;
            case "/Userinfo/edit_detail_describe":
                // The code value from the server response is shown as the toast text.
                Toast.makeText(this, ((BaseBean) obj).getCode(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        AppPreferences.placeholderText = AppPreferences.profileEditPage;
        profileOptions = new ProfileOptions(mContext);
        pickerDialog = new AgeWheelDialog(this);
        nameDialog = new SensitiveEditDialog(this, getString(R.string.text_edit_nickname));
        careerDialog = new SensitiveEditDialog(this, getString(R.string.text_edit_career));
        signDialog = new SensitiveEditDialog(this, getString(R.string.text_edit_status));
        heightDialog = new SensitiveEditDialog(this, getString(R.string.text_set_height));
        weightDialog = new SensitiveEditDialog(this, getString(R.string.text_set_weight));
        educationDialog = new SensitiveEditDialog(this, getString(R.string.text_set_education));
        LinearLayoutManager gManager = new LinearLayoutManager(this);
        gManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.recycler.setLayoutManager(gManager);
        // The adapter gets the photoList instance itself, so later changes to that list are what
        // it displays.
        photoAdapter = new SetPhotoAdapter(R.layout.item_person_photo, photoList);
        binding.recycler.setAdapter(photoAdapter);

        // Starts a refresh after 100 ms. The refresh listener set in initEvent then calls
        // onRefresh, then startLoad, which is how the first profile load happens.
        binding.smartRefreshLayout.autoRefresh(100);
        binding.smartRefreshLayout.setPrimaryColorsId(R.color.colorPrimary, R.color.white);

        // The suggestion container stays visible only when getIsVj is "2" and isReady is false.
        // For example, "2" with isReady true hides it, and "1" hides it in every case.
        if (!UserPreferences.getIsVj().equals("2") || AppPreferences.isReady) {
            binding.llTopUpSuggest.setVisibility(View.GONE);
        }

        // While a finger is down on the story box, the parent is told not to intercept touches, so
        // the box can scroll inside the scrolling page. ACTION_UP gives touch control back.
        // Returning false lets the EditText handle the event as usual.
        binding.editStory.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (view.getId() == R.id.editStory) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    Logger.log("test getaction " + event.getAction() + " " + MotionEvent.ACTION_MASK + " " + MotionEvent.ACTION_UP);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });
        binding.editStory.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger.log("test text story lenght " + s.length());
                // Updates the counter with the current length: a 120-character story passes "120"
                // into the text_count_length format.
                binding.tvMaxLenght.setText(getString(R.string.text_count_length, String.valueOf(s.length())));
            }
        });

        loadSensitiveWords();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        mTitleBar.settitle(getString(R.string.title_edit_profile));
        nameDialog.setListener(this::editNickname);
        signDialog.setListener(this::editDescribe);
        careerDialog.setListener(this::editPosition);
        binding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        binding.smartRefreshLayout.setEnableLoadMore(false);
        // Deleting a photo clears logoMode and sends the id of the album item at that position.
        // The delAlbum success branch then reloads the list.
        photoAdapter.setListener(new SetPhotoAdapter.PhotoCloseListener() {
            @Override
            public void onPhotoClosed(int postion, String photoId) {
                logoMode = false;
                HashMap params = ParamsBuilder.getBaseParams();
                params.put("userPicId", ((AuthDetailBean.DataBean.AlbumListBean) photoList.get(postion)).getId());
                mPresenter.loadNetData("/Userinfo/delAlbum", params, BaseBean.class, false);
            }
        });
        mTitleBar.setOnRightTextClickListener(new TitleBar.RightTextClickListener() {
            @Override
            public void onRightTextClick() {
                finish();
            }
        });
        heightDialog.setListener(this::editHeight);
        weightDialog.setListener(this::editWeight);
        educationDialog.setListener(this::editEducation);
    }

    @Override
    public void startLoad() {
        photoList.clear();
        photoAdapter.removeAllFooterView();
        photoAdapter.notifyDataSetChanged();
        HashMap para = ParamsBuilder.getBaseParams();
        para.put("system_type", "1");
        para.put("other_user_id", UserPreferences.getUserId());
        mPresenter.loadNetData("/Userinfo/getUserDetailinfo_v2", para, AuthDetailBean.class);
    }

    /**
     * Sends the new nickname and stores it right away, before the server answers. The editNickName
     * success branch only displays the stored value. The describe, position, height, weight and
     * education methods below follow the same pattern.
     */
    public final void editNickname(String str) {
        HashMap params = ParamsBuilder.getBaseParams();
        params.put("nickname", str);
        mPresenter.loadNetData("/Userinfo/editNickName", params, BaseBean.class, false);
        nickname = str;
    }

    public final void editDescribe(String str) {
        HashMap params = ParamsBuilder.getBaseParams();
        params.put("describe", str);
        mPresenter.loadNetData("/Userinfo/editDescribe", params, BaseBean.class, false);
        describe = str;
    }

    public final void editPosition(String str) {
        HashMap params = ParamsBuilder.getBaseParams();
        params.put("position", str);
        mPresenter.loadNetData("/Userinfo/editPosition", params, BaseBean.class, false);
        profession = str;
    }

    public final void editHeight(String str) {
        HashMap params = ParamsBuilder.getBaseParams();
        params.put("user_high", str);
        mPresenter.loadNetData("/Userinfo/editHigh", params, BaseBean.class, false);
        height = str;
    }

    public final void editWeight(String str) {
        HashMap params = ParamsBuilder.getBaseParams();
        params.put("user_weight", str);
        mPresenter.loadNetData("/Userinfo/editWeight", params, BaseBean.class, false);
        weight = str;
    }

    public final void editEducation(String str) {
        HashMap params = ParamsBuilder.getBaseParams();
        params.put("user_education", str);
        mPresenter.loadNetData("/Userinfo/editEducation", params, BaseBean.class, false);
        education = str;
    }

    public final void onRefresh(RefreshLayout refreshLayout) {
        startLoad();
    }

    /**
     * Chip edits are sent as soon as a chip is picked and keep no field of their own. Sexual
     * preference, preferred language and interests are also saved to UserPreferences before their
     * request is sent.
     */
    public final void editSex(String str) {
        Logger.log("Sex : " + str);
        HashMap params = ParamsBuilder.getBaseParams();
        params.put("sex", str);
        mPresenter.loadNetData("/Userinfo/editSex", params, BaseBean.class, false);
    }

    public final void editSexual(String str) {
        Logger.log("Sexual : " + str);
        UserPreferences.setUserLust(str);
        HashMap params = ParamsBuilder.getBaseParams();
        params.put("user_lust", str);
        mPresenter.loadNetData("/Userinfo/editLust", params, BaseBean.class, false);
    }

    public final void editShape(String str) {
        Logger.log("Shape : " + str);
        HashMap params = ParamsBuilder.getBaseParams();
        params.put("user_shape", str);
        mPresenter.loadNetData("/Userinfo/editShape", params, BaseBean.class, false);
    }

    public final void editStatus(String str) {
        Logger.log("Status : " + str);
        HashMap params = ParamsBuilder.getBaseParams();
        params.put("user_status", str);
        mPresenter.loadNetData("/Userinfo/editStatus", params, BaseBean.class, false);
    }

    public final void editPreferredLanguage(String str) {
        Logger.log("PreferredLanguage : " + str);
        UserPreferences.setUserPreferredLanguage(str);
        HashMap params = ParamsBuilder.getBaseParams();
        params.put("preferred_language", str);
        mPresenter.loadNetData("/Userinfo/editPreferred_language", params, BaseBean.class, false);
    }

    public final void editInterests(String str) {
        Logger.log("Interests : " + str);
        UserPreferences.setUserInterests(str);
        HashMap params = ParamsBuilder.getBaseParams();
        params.put("user_interests", str);
        mPresenter.loadNetData("/Userinfo/editInterests", params, BaseBean.class, false);
    }

    public final void editChildren(String str) {
        Logger.log("Kids : " + str);
        HashMap params = ParamsBuilder.getBaseParams();
        params.put("is_children", str);
        mPresenter.loadNetData("/Userinfo/editIsChildren", params, BaseBean.class, false);
    }

    public final void editSmoking(String str) {
        Logger.log("Smoking : " + str);
        HashMap params = ParamsBuilder.getBaseParams();
        params.put("is_smoking", str);
        mPresenter.loadNetData("/Userinfo/editIsSmoking", params, BaseBean.class, false);
    }

    public final void editDrink(String str) {
        Logger.log("Drink : " + str);
        HashMap params = ParamsBuilder.getBaseParams();
        params.put("is_drink", str);
        mPresenter.loadNetData("/Userinfo/editIsDrink", params, BaseBean.class, false);
    }

    /**
     * logoMode must be set before the pick starts, because uploadPhoto reads it at the end.
     * preparePhotoFile replaces photoHelper, so it must run before showPickDialog.
     */
    public void startEditIcon() {
        Logger.log(tag + " editIcon");
        logoMode = true;
        preparePhotoFile();
        photoHelper.showPickDialog();
    }

    public void startAddAlbum() {
        logoMode = false;
        preparePhotoFile();
        photoHelper.showPickDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        if (10001 == requestCode && data != null) {
            Logger.log(tag + " startPhotoZoom Album_FOR_RESUlT = " + data.getData());
            // The returned content URI is handed to the crop step without saving anything first.
            photoHelper.startPhotoZoom(data.getData());
        } else if (10002 == requestCode && photoUri != null) {
            Logger.log("onActivityResult = PHOTO_FOR_RESUlT " + photoUri);
            Logger.log("onActivityResult = PHOTO_FOR_RESUlT " + photoHelper.getTakenUri());
            Bitmap bitmapPhoto = null;
            // The full image behind getTakenUri is decoded when that URI is available. Otherwise
            // the bitmap in the result's "data" extra is used. Either way it is written to
            // photoUri's file, and the crop then starts from that file.
            if (photoHelper.getTakenUri() != null) {
                try (InputStream imageStream = getContentResolver().openInputStream(photoHelper.getTakenUri())) {
                    bitmapPhoto = BitmapFactory.decodeStream(imageStream);
                } catch (IOException e) {
                    e.printStackTrace();
                    // A read failure ends the flow here, so neither the crop nor the upload
                    // happens.
                    return;
                }
            } else {
                bitmapPhoto = (Bitmap) data.getExtras().get("data");
            }

            saveBitmapToFile(bitmapPhoto);
            photoHelper.startPhotoZoom(photoUri);
        } else if (10003 == requestCode && data != null) {
            Logger.log(tag + " ZOOM_FOR_RESUlT data : " + data.getData());

            Bundle extras = data.getExtras();
            // The crop URI is nested in the "resultCrop" bundle under "uriCrop". The decoded
            // bitmap is saved again as JPEG at photoUri's path before uploadPhoto sends the file.
            Bundle cropExtras = extras.getBundle("resultCrop");
            String cropUri = cropExtras.getString("uriCrop");
            Uri cropImageUri = Uri.parse(cropUri);

            Bitmap cropBmp = null;
            try {
                cropBmp = MediaStore.Images.Media.getBitmap(getContentResolver(), cropImageUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            Logger.log("fileUri = " + photoUri);
            saveBitmapToFile(cropBmp);
            uploadPhoto();

        }

    }

    /**
     * Compresses the bitmap to JPEG at quality 90 in memory, then writes it to the file at
     * photoUri's path and creates missing parent folders. The file is then passed to the media
     * scanner as image/jpeg. Returns the absolute path, or "" if writing fails. Needs a non-null
     * bitmap and a file-path photoUri from preparePhotoFile.
     */
    public String saveBitmapToFile(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        try {
            File file = new File(photoUri.getPath());
            file.getParentFile().mkdirs();
            FileOutputStream outStream = new FileOutputStream(file);
            try {
                outStream.write(stream.toByteArray());
            } finally {
                outStream.close();
            }
            MediaScannerConnection.scanFile(this, new String[]{file.getPath()},
                    new String[]{"image/jpeg"}, null);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnTopUpClan:
                LaborDialogFragment dialog = new LaborDialogFragment();
                // The dialog opens with the current laborName selected, and startLoad runs again
                // when the user changes it.
                dialog.setSelectedLink(laborName);
                dialog.show(getSupportFragmentManager(), "");
                dialog.setLaborListener(new LaborDialogFragment.LaborChangeListener() {
                    @Override
                    public void onLaborChanged() {
                        startLoad();
                    }
                });
                break;
            case R.id.edit_icon:
            case R.id.imgOpenCamera:
                // The policy flag is stored per user under "image_policy" plus the user id, for
                // example "image_policy42", and defaults to true. While it is true, the policy
                // page is shown first, and only confirming clears the flag and moves on to the
                // camera permission. Canceling does nothing, so the prompt comes back on the next
                // tap.
                if ((boolean) Prefs.get("image_policy" + UserPreferences.getUserId(), true)) {
                    WebDialogFragment.create3(getString(R.string.text_policy), AppConfig.getTermPolicyUrl(), new WebDialogFragment.OnDialogListener() {
                        @Override
                        public void onConfirm() {
                            Prefs.put("image_policy" + UserPreferences.getUserId(), false);
                            PersonSetPermissions.requestCameraPermission(PersonSetActivity.this);
                        }

                        @Override
                        public void onCancel() {}
                    }).show(getSupportFragmentManager(), "webSelectDialog");
                } else {
                    PersonSetPermissions.requestCameraPermission(this);
                }
                break;
            case R.id.mAddAlbum:
                // Uses the same per-user policy flag as the avatar case, but goes on to the photo
                // permission instead.
                if ((boolean) Prefs.get("image_policy" + UserPreferences.getUserId(), true)) {
                    WebDialogFragment.create3(getString(R.string.text_policy), AppConfig.getTermPolicyUrl(), new WebDialogFragment.OnDialogListener() {
                        @Override
                        public void onConfirm() {
                            Prefs.put("image_policy" + UserPreferences.getUserId(), false);
                            PersonSetPermissions.requestPhotoPermission(PersonSetActivity.this);
                        }

                        @Override
                        public void onCancel() {}
                    }).show(getSupportFragmentManager(), "webSelectDialog");
                } else {
                    PersonSetPermissions.requestPhotoPermission(this);
                }
                break;
            case R.id.mAddVideo:
                Intent intentVideo = new Intent(this, VideoAttestionActivity.class);
                intentVideo.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intentVideo, 104);
                break;
            case R.id.ll_name:
                // The dialog is prefilled with the last value sent, not with the label text, so
                // "-" never shows up in the input.
                nameDialog.setInputText(nickname);
                DialogLayouts.showFullscreen(nameDialog);
                break;
            case R.id.ll_age:
                Calendar c = Calendar.getInstance();
                int yearForCalendar = 0;
                int monthForCalendar = 0;
                int dayForCalendar = 0;
                // The displayed age is parsed as day-month-year split on "-". For example,
                // "25-12-1990" gives year 1990, month 12 and day 25, and the month then becomes 11
                // because DatePickerDialog months start at 0. Text that does not split into three
                // parts, such as the select prompt, leaves the year at 0, and today is used
                // instead.
                String birthdayText = binding.age.getText().toString();
                if (!binding.age.getText().toString().equals("") && !birthdayText.equals("0")) {
                    String[] ageSpilt = birthdayText.split("-");
                    if (ageSpilt.length == 3) {

                        Logger.log("binding.tvAge.text ageSpilt 2 : " + ageSpilt[2]);
                        Logger.log("binding.tvAge.text ageSpilt 1 : " + ageSpilt[1]);
                        Logger.log("binding.tvAge.text ageSpilt 0 : " + ageSpilt[0]);
                        yearForCalendar = Integer.parseInt(ageSpilt[2]);
                        monthForCalendar = Integer.parseInt(ageSpilt[1]);
                        dayForCalendar = Integer.parseInt(ageSpilt[0]);

                    }
                }
                if (yearForCalendar > 0) {
                    monthForCalendar = monthForCalendar - 1;
                } else {
                    yearForCalendar = c.get(Calendar.YEAR);
                    monthForCalendar = c.get(Calendar.MONTH) + 1;
                    dayForCalendar = c.get(Calendar.DAY_OF_MONTH);
                }
                Logger.log("binding.tvAge.text yearForCalendar : " + yearForCalendar);
                Logger.log("binding.tvAge.text monthForCalendar : " + monthForCalendar);
                Logger.log("binding.tvAge.text dayForCalendar : " + dayForCalendar);

                // selectedMonth is already zero-based and goes straight into Calendar.set at local
                // midnight. For example, picking December 25 gives set(year, 11, 25, 0, 0, 0). The
                // milliseconds left over from getInstance are dropped by the integer division into
                // seconds.
                DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, (datePicker, selectedYear, selectedMonth, selectedDay) -> {
                    Logger.log("Timestamp selectedYear : " + selectedYear);
                    Logger.log("Timestamp selectedMonth+1 : " + selectedMonth);
                    Logger.log("Timestamp selectedDay : " + selectedDay);
                    Calendar selectedDate = Calendar.getInstance();
                    selectedDate.set(selectedYear, selectedMonth, selectedDay, 0, 0, 0);
                    birthdayTime = selectedDate.getTimeInMillis() / 1000;
                    HashMap param = ParamsBuilder.getBaseParams();
                    param.put("birthday", birthdayTime + "");
                    mPresenter.loadNetData("/Userinfo/editBirthday", param, BaseBean.class, false);
                }, yearForCalendar, monthForCalendar, dayForCalendar);
                // latest selectable birthday: 18 years ago today
                Calendar CalendarYear = Calendar.getInstance();
                int CurrentYear = CalendarYear.get(Calendar.YEAR) - 18;
                CalendarYear.set(CurrentYear, CalendarYear.get(Calendar.MONTH), CalendarYear.get(Calendar.DAY_OF_MONTH));

                // The earliest selectable birthday is January 1 of the year 80 years before the
                // current one. If the current year is Y, the limit is January 1 of Y−80.
                Calendar calendarMinimumAge = Calendar.getInstance();
                int minimumAge = 80;
                int CurrentYearMinimum = calendarMinimumAge.get(Calendar.YEAR) - minimumAge;
                calendarMinimumAge.set(CurrentYearMinimum, Calendar.JANUARY, 1);
                datePickerDialog.getDatePicker().setMaxDate(CalendarYear.getTimeInMillis());
                datePickerDialog.getDatePicker().setMinDate(calendarMinimumAge.getTimeInMillis());
                datePickerDialog.show();
                break;
            case R.id.ll_sign:
                signDialog.setInputText(describe);
                DialogLayouts.showFullscreen(signDialog);
                break;
            case R.id.ll_job:
                careerDialog.setInputText(profession);
                DialogLayouts.showFullscreen(careerDialog);
                break;
            case R.id.ll_height:
                heightDialog.setInputText(height);
                DialogLayouts.showFullscreen(heightDialog);
                break;
            case R.id.ll_weight:
                weightDialog.setInputText(weight);
                DialogLayouts.showFullscreen(weightDialog);
                break;
            case R.id.ll_education:
                educationDialog.setInputText(education);
                DialogLayouts.showFullscreen(educationDialog);
                break;
            case R.id.btnSaveStory:
                HashMap param = ParamsBuilder.getBaseParams();
                // The filtered text is written back into the box first, so the user sees the
                // masked words, and the box content is what gets sent.
                binding.editStory.setText(filterSensitiveWords(binding.editStory.getText().toString()));
                param.put("detail_describe", binding.editStory.getText().toString());
                mPresenter.loadNetData("/Userinfo/edit_detail_describe", param, BaseBean.class, false);
                break;
        }
    }

    /**
     * Each word is matched case-insensitively as literal text through Pattern.quote and replaced
     * by the same number of asterisks. For example, the word "bad" turns "BAD day" into "*** day".
     * The replacement contains no $ or backslash, so replaceAll inserts it as is. Words are
     * applied in list order, each on the result of the previous one.
     */
    public String filterSensitiveWords(String input) {
        String result = input;
        for (String word : (List<String>) sensitiveWords) {
            String regex = "(?i)" + Pattern.quote(word);
            // The new char array is filled with '\0', and replace turns each of them into '*'.
            String replacement = new String(new char[word.length()]).replace('\0', '*');
            result = result.replaceAll(regex, replacement);
        }
        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posts a refresh event for the person data on EventBus when this screen is destroyed.
        EventBus.getDefault().post(new MessageEvent(EventConstants.PERSON, EventConstants.REFRESH));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are passed to PersonSetPermissions together with this activity.
        PersonSetPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    @Override
    public void onFailed(String url, String failed, Object data) {
        switch (url) {
            case "/Userinfo/editDescribe":
            case "/Userinfo/edit_detail_describe":
                BaseBean bean = (BaseBean) data;
                if (bean.getRet().equals("1002")) {
                    ConfirmDialog dialog = new ConfirmDialog(mContext);
                    dialog.show();
                    dialog.setDescription(getString(R.string.text_alert_error));
                    dialog.setTitle(bean.getCode());
                    dialog.setAuxButtonVisible(false);
                    dialog.setCancelText(mContext.getString(R.string.text_ok));
                }
                break;
            case "/Userinfo/getUserDetailinfo_v2":
                binding.smartRefreshLayout.finishRefresh();
                break;
        }
        super.onFailed(url, failed, data);

    }
}
