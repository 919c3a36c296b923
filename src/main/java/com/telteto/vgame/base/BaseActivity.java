/*
 * Base for activities that build their screen from a ViewBinding. onCreate runs a fixed sequence:
 * beforeOncreate before super.onCreate, then getViewBinding, edge-to-edge with inset margins, the
 * stored language, setContentView, the portrait lock and title-bar styling. It then registers with
 * App's activity list and finishes with the subclass hooks initData, initEvent and
 * setUpViewButton. onDestroy removes the activity from that list, which keeps App's top-activity
 * and countdown checks in step with what is open.
 */
package com.telteto.vgame.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.graphics.Insets;
import androidx.core.os.LocaleListCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.LifecycleKt;
import androidx.viewbinding.ViewBinding;

import com.telteto.vgame.R;
import com.telteto.vgame.activity.AddPostActivity;
import com.telteto.vgame.activity.CropImageNewActivity;
import com.telteto.vgame.activity.CustomChatActivity;
import com.telteto.vgame.activity.DetailSeriesActivity;
import com.telteto.vgame.activity.LiveStreamPlaySlideActivity;
import com.telteto.vgame.activity.OpenWebActivity;
import com.telteto.vgame.activity.PlayPlayFullActivity;
import com.telteto.vgame.activity.PlayPlayMainActivity;
import com.telteto.vgame.activity.QrLoginActivity;
import com.telteto.vgame.activity.SharePlayPlayActivity;
import com.telteto.vgame.activity.StartActivity;
import com.telteto.vgame.activity.VideoServiceActivity;
import com.telteto.vgame.app.App;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.view.TitleBar;

import app.log.Logger;

import java.lang.reflect.Method;

import app.settings.PreferenceStore;

import app.util.StatusBarUtils;

/**
 * Activity基类
 */
public abstract class BaseActivity<A extends ViewBinding> extends AppCompatActivity {
    public Toast mToast;
    public A binding;

    protected Context mContext;

    protected TitleBar mTitleBar;

    protected PreferenceStore appPrefs;


    /**
     * Turns system-bar insets into root-view margins each time insets are dispatched. Left and
     * right always apply, and bottom applies except for LiveStreamPlaySlideActivity, which gets 0.
     * Top applies only for the listed activities; the others get 0 and extend under the status
     * bar. The root's layout params must be MarginLayoutParams, or the cast throws.
     */
    private void applyStatusBarInsets(Activity activity, View rootView) {
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (view, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

            // Apply left, top, right margins to move content below status bar
            params.leftMargin = systemBars.left;
            if (activity instanceof LiveStreamPlaySlideActivity) {
                params.bottomMargin = 0;
            } else params.bottomMargin = systemBars.bottom;

            params.rightMargin = systemBars.right;
            // Apply top margin only for specific activities
            if (activity instanceof OpenWebActivity
                    || activity instanceof VideoServiceActivity
                    || activity instanceof QrLoginActivity
                    || activity instanceof StartActivity
                    || activity instanceof CropImageNewActivity
                    || activity instanceof SharePlayPlayActivity
                    || activity instanceof AddPostActivity
                    || activity instanceof PlayPlayMainActivity
                    || activity instanceof DetailSeriesActivity
                    || activity instanceof PlayPlayFullActivity
                    || activity instanceof CustomChatActivity) {
                params.topMargin = systemBars.top;
            } else {
                params.topMargin = 0;
            }
            view.setLayoutParams(params);
            // Returning the insets unconsumed lets child views receive them too.
            return insets;
        });
    }

    private void applyStatusBarInsetsPadding(Activity activity, View rootView) {
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (view, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());

            return insets;
        });
    }

    /**
     * 在setContentView()执行之前做的逻辑
     */
    public void beforeOncreate() {

    }


    /**
     * app不允许屏幕旋转,需要固定竖屏
     */
    public void fixStatusBar() {
        // Portrait is requested unless App's list already holds a PlayPlayFullActivity; onCreate
        // calls this before addActivity, so the current activity is not part of that check.
        mContext = this;
        if (!App.getInstance().hasActivity(PlayPlayFullActivity.class)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置成竖屏
        }
    }

    /**
     * 视图初始化完毕之后,开始初始化数据
     */
    public abstract void initData(Bundle savedInstanceState);

    public abstract A getViewBinding();

    /**
     * 各种事件的监听
     */
    public void initEvent() {
        // The left title-bar button finishes the activity only when the layout has a title_bar
        // view; subclasses that override this need super to keep it.
        if (mTitleBar != null) {
            mTitleBar.setOnLeftButtonClickListener(new TitleBar.OnLeftButtonClickListener() {
                @Override
                public void onLeftButtonClick() {
                    finish();
                }
            });
        }

    }


    /**
     * 更方便处理各种状态栏
     */

    public void smartPadding() {
        // Only screens with a title bar get status-bar spacing and the primary status-bar colour.
        if (mTitleBar != null) {
            StatusBarUtils.adjustViewForStatusBar(this, mTitleBar);
            StatusBarUtils.setStatusBarColor(this, R.color.colorPrimary, 0);
        }
    }

    public boolean isLogin() {
        // Logged in means a non-empty stored user uid.
        return !TextUtils.isEmpty(UserPreferences.getUserUid()) ? true : false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so mContext, binding and appPrefs are all still null inside
        // beforeOncreate.
        beforeOncreate();
        super.onCreate(savedInstanceState);
        mContext = this;
        LifecycleKt.getCoroutineScope(getLifecycle());

        // getViewBinding must return an inflated binding here; its root is both the inset target
        // and the content view.
        binding = getViewBinding();
// Enable edge-to-edge
        EdgeToEdge.enable(this);
        applyStatusBarInsets((Activity) mContext, binding.getRoot());
        //disableDeathOnFileUriExposure
        try {
            Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
            m.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        appPrefs = new PreferenceStore(this);
        // Any stored value other than "th", including an empty one, applies "en" as the app
        // locale.
        if (appPrefs.getLanguageVgame().equals("th")) {
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags("th"));
        } else {
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags("en"));
        }

        setContentView(binding.getRoot());
        // Null when the layout has no title_bar view; initEvent, smartPadding and setTitle all
        // check for that.
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        fixStatusBar();
        smartPadding();
        // Registered after setContentView and before initData, so App sees this activity as the
        // newest while subclass setup runs.
        App.getInstance().addActivity(this);

        initData(savedInstanceState);

        initEvent();

        setUpViewButton();
    }

    public void setUpViewButton() {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Keeps App's activity list from holding destroyed activities.
        App.getInstance().removeActivity(this);
    }

    /**
     * 跳转页面
     *
     * @param clz 所跳转的目的Activity类
     */

    public void startActivity(Class<? extends Activity> clz) {
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing instance of clz in the task has the activities
        // above it closed instead of a new copy being stacked on top.
        startActivity(new Intent(this, clz).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    public void setTitle(String title) {
        if (mTitleBar != null) {
            mTitleBar.settitle(title);
        }
    }

    public void toastShow(String msg) {
        Logger.log("toastShow (" + getClass().getSimpleName() + ") : " + msg);

        // Cancelling the previous toast makes rapid calls replace the message instead of queueing
        // it; the application context keeps the toast from holding this activity.
        if (mToast != null) mToast.cancel();

        mToast = Toast.makeText(this.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        mToast.show();
    }
}
