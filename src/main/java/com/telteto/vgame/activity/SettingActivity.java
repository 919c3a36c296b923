/*
 * Runs the settings screen, which fills its switches, cache size, version label and language label
 * from stored preferences. Switch changes are stored locally, and the timeline, location and
 * police-hide switches also send signed requests through the presenter. Server replies come back
 * through onSuccess and onFailed, keyed by the request path after the login base URL is stripped.
 * Only the police-hide path changes state there, and it uses the status field that its switch
 * listener last set. Choosing a new language stores its code and restarts the app process, so
 * attachBaseContext wraps the new locale.
 */
package com.telteto.vgame.activity;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.binding.SettingBinding;

import com.telteto.vgame.R;
import com.telteto.vgame.app.App;
import com.telteto.vgame.base.MvpActivity;
import com.telteto.vgame.bean.BaseBean;

import app.dialog.OtherLoginDialog;

import app.settings.PreferenceStore;
import app.settings.LocaleContextWrapper;

import java.util.HashMap;
import java.util.Locale;

import app.util.AppUtils;
import app.util.CacheUtils;
import app.util.Prefs;
import app.util.UrlSigner;

import app.log.LogUploader;
import app.log.Logger;

import app.config.PrefsStore;
import app.config.SessionPrefs;
import app.config.UrlConfig;

import app.login.PolicyDialogFragment;

import app.account.LoginHelper;

public class SettingActivity extends MvpActivity<SettingBinding> implements View.OnClickListener {

    /**
     * Index of the item picked in the language dialog, which lists Thai first and English second,
     * so 0 means Thai and 1 means English.
     */
    private int language;
    /**
     * Created in attachBaseContext because the stored language must be read before the base
     * context is wrapped; initData builds a fresh one from the activity itself.
     */
    private PreferenceStore localePrefs;
    /**
     * Stays "0" unless the launching intent carries an is_suspend extra; only "1" shows the
     * autostart row.
     */
    private String isSuspend = "0";
    /**
     * The value the police switch last sent, "1" or "0"; the reply handlers read it to decide
     * which hide flag to store or restore.
     */
    private String status = "0";
    /**
     * True while onFailed puts the police switch back, so its listener sends nothing.
     */
    private boolean restoringPolice = false;

    @Override
    public SettingBinding getViewBinding() {
        return SettingBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before super.attachBaseContext, so the store is built on the raw context passed in.
        localePrefs = new PreferenceStore(newBase);
        // The stored language code, such as "th", sets the locale of every resource this activity
        // loads.
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase, localePrefs.getLanguageVgame()));
    }

    @Override
    public void setUpViewButton() {
        super.setUpViewButton();
        binding.logout.setOnClickListener(this);
        binding.acManagement.setOnClickListener(this);
        binding.policy.setOnClickListener(this);
        binding.settingClean.setOnClickListener(this);
        binding.settingSendReport.setOnClickListener(this);
        binding.settingLanguage.setOnClickListener(this);
        binding.autoStartPer.setOnClickListener(this);
        binding.autoAutoDisplay.setOnClickListener(this);
    }

    @Override
    public void startLoad() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();

        // getExtras() returns null when the intent carries no extras, so it is checked before
        // containsKey.
        if (intent.getExtras() != null && intent.getExtras().containsKey("is_suspend")) {
            isSuspend = intent.getStringExtra("is_suspend");
        }
        if (isSuspend.equals("1")) {
            binding.autoStartPer.setVisibility(View.VISIBLE);
        } else {
            binding.autoStartPer.setVisibility(View.GONE);
        }

        mTitleBar.settitle(getString(R.string.text_setting));
        // The default of true means push counts as on until the user turns it off; the stored
        // value is cast to Boolean.
        boolean isPush = (Boolean) Prefs.get("/ispush", true);
        binding.switchButtom.setChecked(isPush);
        boolean isPushSound = (Boolean) Prefs.get("cp_push_chat_sound", true);
        binding.switchPushSound.setChecked(isPushSound);

        boolean pushTimeline = SessionPrefs.getSettingPushTimeline();
        Logger.requireMessage("pushTimeline = " + pushTimeline);
        binding.switchButtomTimeline.setChecked(pushTimeline);

        boolean pushLocation = SessionPrefs.getSettingHideLocation();
        Logger.requireMessage("pushTimeline = " + pushLocation);
        binding.switchButtonKm.setChecked(pushLocation);

        // If measuring the cache throws, the cache text keeps whatever the layout gave it.
        try {
            String totalCacheSize = CacheUtils.getTotalCacheSize(SettingActivity.this);
            binding.cache.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The build label is added only when the base URL points at the test host, giving "V" +
        // version name + "(" + label + ")"; otherwise the label is just "V" + version name.
        if (UrlConfig.INSTANCE.getBaseUrl().contains("test.server.example")) {
            binding.version.setText("V" + getVersionName(getApplicationContext()) + "(" + AppUtils.getBuildLabel() + ")");
        } else {
            binding.version.setText("V" + getVersionName(getApplicationContext()));
        }
        localePrefs = new PreferenceStore(this);
        // Any stored code other than "th" shows the English label.
        if (localePrefs.getLanguageVgame().equals("th")) {
            binding.tvLanguage.setText(getString(R.string.string_language_thai));
        } else {
            binding.tvLanguage.setText(getString(R.string.string_language_eng));
        }
        updateSettingViews();
        // The account management row is hidden whenever PrefsStore.enabled is true and otherwise
        // keeps its layout visibility.
        if (PrefsStore.enabled) {
            binding.acManagement.setVisibility(View.GONE);
        }
        // Locale.ROOT keeps the lowercase comparison independent of the device language; the
        // display-permission row appears for a single manufacturer.
        if ("xiaomi".equals(Build.MANUFACTURER.toLowerCase(Locale.ROOT))) {
            binding.autoAutoDisplay.setVisibility(View.VISIBLE);
        } else {
            binding.autoAutoDisplay.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the vendor's per-app permission editor for this package, passing the package name as
     * an extra; on every other manufacturer it does nothing.
     */
    private void openMiuiPermissionEditor() {
        if ("xiaomi".equals(Build.MANUFACTURER.toLowerCase(Locale.ROOT))) {
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.putExtra("extra_pkgname", getPackageName());
            startActivity(intent);
        }
    }

    /**
     * Chooses the guide text by substring match on the lowercased manufacturer name, with spaces
     * turned into underscores, so a name like "Foo Bar" is tested as "foo_bar". The first match in
     * the listed order wins, and the generic message is used when none match.
     */
    private void showAutoStartGuide() {
        String manufacturer = Build.MANUFACTURER.replace(" ", "_").toLowerCase();
        String message = getString(R.string.auto_start_other);
        if (manufacturer.contains("samsung")) {
            message = getString(R.string.auto_start_samsung);
        } else if (manufacturer.contains("htc")) {
            message = getString(R.string.auto_start_htc);
        } else if (manufacturer.contains("huawei")) {
            message = getString(R.string.auto_start_huawei);
        } else if (manufacturer.contains("lg")) {
            message = getString(R.string.auto_start_lg);
        } else if (manufacturer.contains("motorola")) {
            message = getString(R.string.auto_start_motorola);
        } else if (manufacturer.contains("oneplus")) {
            message = getString(R.string.auto_start_oneplus);
        } else if (manufacturer.contains("oppo")) {
            message = getString(R.string.auto_start_oppo);
        } else if (manufacturer.contains("pixel")) {
            message = getString(R.string.auto_start_pixel);
        } else if (manufacturer.contains("sony")) {
            message = getString(R.string.auto_start_sony);
        } else if (manufacturer.contains("vivo")) {
            message = getString(R.string.auto_start_vivo);
        } else if (manufacturer.contains("xiaomi")) {
            message = getString(R.string.auto_start_xiaomi);
        } else if (manufacturer.contains("zte")) {
            message = getString(R.string.auto_start_zte);
        }

        // The title and button text are fixed strings, not resources, so they do not follow the
        // chosen language.
        new AlertDialog.Builder(SettingActivity.this)
                .setTitle("Guide")
                .setMessage(message)
                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // The general push flag is stored only on the device; no request is sent.
        binding.switchButtom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Prefs.put("/ispush", true);
                } else {
                    Prefs.put("/ispush", false);
                }
            }
        });
        // The local flag is written before the request, and neither reply handler has a case for
        // this path, so the stored value stays as set whatever the server answers.
        binding.switchButtomTimeline.setOnCheckedChangeListener((buttonView, isChecked) -> {
            HashMap<String, String> params;
            if (isChecked) {
                Logger.requireMessage("isChecked = true");
                SessionPrefs.setSettingPushTimeline(true);
                params = UrlSigner.buildBaseParams();
                params.put("is_notification", "1");
            } else {
                Logger.requireMessage("isChecked = false");
                SessionPrefs.setSettingPushTimeline(false);
                params = UrlSigner.buildBaseParams();
                params.put("is_notification", "0");
            }
            mPresenter.loadNetData2("/userinfo/edit_notification", params);
        });

        // The server gets "1" for on and "2" for off, not "0", while the local flag is stored as a
        // boolean.
        binding.switchButtonKm.setOnCheckedChangeListener((buttonView, isChecked) -> {
            HashMap<String, String> params;
            params = UrlSigner.buildBaseParams();
            if (isChecked) {
                SessionPrefs.setSettingHideLocation(true);
                params.put("is_location", "1");
            } else {
                SessionPrefs.setSettingHideLocation(false);
                params.put("is_location", "2");
            }
            mPresenter.loadNetData2("/userinfo/edit_is_location", params);
        });

        // The chat sound flag is stored only on the device.
        binding.switchPushSound.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Prefs.put("cp_push_chat_sound", isChecked);
        });

        // This listener is also triggered by updateSettingViews and onFailed calling setChecked,
        // so the early return below is what keeps a restore from sending a request.
        binding.switchButtonPolice.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (restoringPolice) {
                return;
            }
            HashMap<String, String> params = UrlSigner.buildBaseParams();
            // Kept in a field so onSuccess and onFailed can tell which value this request asked
            // for.
            status = isChecked ? "1" : "0";
            params.put("is_hide", status);
            // The reply reaches onSuccess or onFailed with this path once the login base URL is
            // removed; the case labels there must match its exact capitalisation.
            mPresenter.loadNetData("/Userinfo/editPolice_hide", params, BaseBean.class, false);
        });
    }

    /**
     * The police row is shown only for user type "5", and its switch is checked only when the
     * stored hide flag is "1".
     */
    private void updateSettingViews() {
        if (SessionPrefs.getStatusUserType().equals("5")) {
            binding.settingPolice.setVisibility(View.VISIBLE);
        } else {
            binding.settingPolice.setVisibility(View.GONE);
        }
        String statusUserTypeIsHide = SessionPrefs.getStatusUserTypeIsHide();
        boolean userCIsHideOpen = statusUserTypeIsHide.equals("1");
        binding.switchButtonPolice.setChecked(userCIsHideOpen);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids not wired in setUpViewButton fall to the
        // default and do nothing.
        switch (v.getId()) {
            case R.id.logout:
                OtherLoginDialog retrofitUtilDialog = new OtherLoginDialog(mContext);
                retrofitUtilDialog.show();
                break;
            case R.id.auto_start_per:
                openAutoStartSettings();
                break;
            case R.id.auto_auto_display:
                openMiuiPermissionEditor();
                break;
            case R.id.ac_management:
                startActivity(new Intent(mContext, AccountManagementActivity.class));
                break;
            case R.id.policy:
                PolicyDialogFragment policyDialogFragment = new PolicyDialogFragment();
                policyDialogFragment.setTitle(getString(R.string.text_policy));
                // The policy page gets the language as a query parameter, for example
                // "?language=th" appended to the terms URL.
                policyDialogFragment.setUrl(LoginHelper.getTermPolicyUrl() + "?language=" + appPrefs.getLanguageVgame());
                policyDialogFragment.show(getSupportFragmentManager(), "policy");
                break;
            case R.id.setting_clean:
                // After clearing, the label is set to a fixed "0.0K" rather than measuring the
                // cache again.
                CacheUtils.clearAllCache(App.getInstance());
                binding.cache.setText("0.0K");
                break;
            case R.id.setting_send_report:
                showReportDialog();
                break;
            case R.id.setting_language:
                int languageID;
                // The item order fixes the index mapping used by languageID and by the language
                // field.
                String[] items = {getString(R.string.string_language_thai), getString(R.string.string_language_eng)};
                languageID = (localePrefs.getLanguageVgame().equals("th")) ? 0 : 1;
                // Start from the current language so APPLY without a new choice keeps it
                language = languageID;
                AlertDialog.Builder builder = new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.string_select_language))
                        .setSingleChoiceItems(items, languageID, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                language = which;
                            }
                        }).setPositiveButton("APPLY", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String langcode = "";
                                // The chosen label is compared with the Thai string rather than
                                // checking the index, so any other item maps to "en".
                                if (items[language].equals(getString(R.string.string_language_thai))) {
                                    langcode = "th";
                                } else {
                                    langcode = "en";
                                }
                                localePrefs.setLanguageVgame(langcode);
                                // The launch intent is started in a cleared new task. The process
                                // is then killed and exits, so the app starts fresh and
                                // attachBaseContext reads the new code.
                                Intent mStartActivity = getPackageManager().getLaunchIntentForPackage(getPackageName());
                                mStartActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(mStartActivity);
                                android.os.Process.killProcess(android.os.Process.myPid());
                                System.exit(0);
                            }
                        }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        });

                // Create the AlertDialog object and show it
                builder.create().show();
                break;
            default:
                break;

        }
    }

    /**
     * On Yes, the app builds a LogUploader and calls uploadPendingLogs. Its callbacks post their
     * toasts through runOnUiThread, so they run on the main thread whatever thread the uploader
     * calls them from.
     */
    public void showReportDialog() {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(
                    new ContextThemeWrapper(this, R.style.AppTheme));
            String message = getString(R.string.title_text_Report_the_problem);
            builder.setMessage(message);
            String strYes = getString(R.string.text_Yes);
            builder.setPositiveButton(strYes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    LogUploader logUploader = new LogUploader(new LogUploader.UploadCallback() {
                        @Override
                        public void onSuccess(String response) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    toastShow(getString(R.string.text_successful));
                                }
                            });
                        }

                        @Override
                        public void onFailed(String error) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    toastShow(getString(R.string.text_upload_failed));
                                }
                            });
                        }
                    });
                    logUploader.uploadPendingLogs();
                }
            });
            String strNo = getString(R.string.text_No);
            builder.setNeutralButton(strNo, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // With cancelable off, back and outside touches do not close the dialog; only the two
            // buttons do.
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog = builder.show();
            // The message view is looked up after show, because the dialog's views are created
            // when it is shown; the text is centred and given a minimum height of 120 pixels.
            TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
            messageText.setGravity(Gravity.CENTER);
            messageText.setMinHeight(120);
            dialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * Delegates straight to showReportDialog.
     */
    protected void reportProblem() {
        showReportDialog();
    }


    // 获取版本名
    public String getVersionName(Context context) {
        String versionName = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo
                    (context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }


    @Override
    public <B> void onSuccess(String url, B data) {
        // Removing the login base URL turns full URLs into the relative paths used as case labels;
        // a URL with any other base matches no case and is ignored.
        switch (url.replace(UrlConfig.INSTANCE.getLoginUrl(), "")) {
            case "/Login/Logout":
                Logger.requireMessage("logout" + (String) data);
                break;
            case "/Userinfo/editPolice_hide":
                BaseBean bean = (BaseBean) data;
                // The stored hide flag follows the value sent, and the toast shows the response
                // code.
                if (status.equals("1")) {
                    SessionPrefs.setStatusUserTypeIsHide("1");
                } else {
                    SessionPrefs.setStatusUserTypeIsHide("0");
                }
                toastShow(bean.getCode());
                break;
        }
    }

    @Override
    public <B> void onFailed(String url, String message, B data) {
        // Reached when the request fails; the logout case only logs, and only the police path
        // changes state.
        switch (url.replace(UrlConfig.INSTANCE.getLoginUrl(), "")) {
            case "/Login/Logout":
                Logger.requireMessage("logout" + (String) data);
                break;
            case "/Userinfo/editPolice_hide":
                toastShow(message);
                // setChecked calls the listener synchronously when the value changes, so the flag
                // must be set before the calls below and cleared right after.
                restoringPolice = true;
                if (status.equals("1")) {
                    SessionPrefs.setStatusUserTypeIsHide("0");
                    // The shelter listener returns early while restoringPolice is set, so
                    // restoring the switch sends no new request.
                    binding.switchButtonPolice.setChecked(false);
                } else {
                    // A failed request to turn hiding off puts the flag and the switch back to "1"
                    // and checked.
                    SessionPrefs.setStatusUserTypeIsHide("1");
                    binding.switchButtonPolice.setChecked(true);
                }
                restoringPolice = false;
                break;
        }
        // The base handler runs for every failed URL, after the local handling above.
        super.onFailed(url, message, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to SettingPermissions together with this activity once the base
        // class has handled them.
        SettingPermissions.handlePermissionResult(this, requestCode, grantResults);
    }

    /**
     * Tries a fixed list of vendor autostart screens in order, because each device brand exposes a
     * different component, if any.
     */
    private void openAutoStartSettings() {
        Intent[] intentsList = new Intent[]{
                new Intent().setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")),
                new Intent().setComponent(new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity")),
                new Intent().setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity")),
                new Intent().setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity")),
                new Intent().setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity")),
                new Intent().setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity")),
                new Intent().setComponent(new ComponentName("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity")),
                new Intent().setComponent(new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity")),
                new Intent().setComponent(new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager")),
                new Intent().setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity")),
                new Intent().setComponent(new ComponentName("com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity")),
                new Intent().setComponent(new ComponentName("com.htc.pitroad", "com.htc.pitroad.landingpage.activity.LandingPageActivity")),
                new Intent().setComponent(new ComponentName("com.asus.mobilemanager", "com.asus.mobilemanager.MainActivity"))
        };

        // The first vendor screen that resolves is opened; the toast only shows when none does
        boolean activityNotFound = true;
        for (Intent i : intentsList) {
            // A non-null result from resolveActivity with MATCH_DEFAULT_ONLY means the component
            // exists on this device and can take an explicit start.
            if (getPackageManager().resolveActivity(i, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                activityNotFound = false;
                try {
                    startActivity(i);
                } catch (Exception e) {
                    showAutoStartGuide();
                }
                // The loop stops at the first screen that resolves, even if starting it failed, so
                // later candidates are not tried.
                break;
            }
        }
        // The "none found" toast appears only when no intent in the list resolved.
        if (activityNotFound) {
            toastShow(getString(R.string.text_auto_start_none));
        }
    }
}
