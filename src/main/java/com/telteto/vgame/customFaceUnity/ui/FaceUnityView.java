/*
 * Bottom bar of beauty and sticker tools, where a check group of tabs decides which single control
 * panel is visible above a divider. The constructor inflates the layout, looks up the children and
 * hooks the group to onFunctionChecked, in that order. applyConfig then binds a BeautyController,
 * shows either the sticker tab or the skin, shape and filter tabs, and checks the tab saved in the
 * controller's state. Each tab change goes through onFunctionChecked to showControl and writes the
 * panel index back to the controller. Panel dismissals are forwarded to the DismissCallback.
 */
package com.telteto.vgame.customFaceUnity.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.beauty.BeautyController;

import com.faceunity.nama.checkbox.CheckBoxCompat;
import com.faceunity.nama.checkbox.CheckGroup;
import com.faceunity.nama.control.FaceBeautyShapeControlView;
import com.faceunity.nama.control.FaceBeautySkinControlView;
import com.faceunity.nama.control.FilterControlView;
import com.faceunity.nama.control.PropControlView;
import com.telteto.vgame.R;

/**
 * 美颜/贴纸功能栏
 */
public class FaceUnityView extends LinearLayout {

    /**
     * Supplies params, playlist and state. It is set by applyConfig and must be set before any tab
     * is checked, since onFunctionChecked and showControl read it.
     */
    public BeautyController config;

    public CheckGroup functionGroup;
    public FaceBeautySkinControlView skinBeautyControl;
    public FaceBeautyShapeControlView shapeBeautyControl;
    public FilterControlView filterControl;
    public PropControlView propControl;

    public View divider;

    /**
     * Set through setMyListener and called when the skin, shape or filter panel is dismissed, so
     * it must be set before those panels can be dismissed.
     */
    public DismissCallback listener;

    public CheckBoxCompat skinBeautyRadio;
    public CheckBoxCompat shapeBeautyRadio;
    public CheckBoxCompat filterRadio;
    public CheckBoxCompat stickerRadio;

    public Context context;

    public FaceUnityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * Routes every checked change of the tab group to onFunctionChecked; initViews calls it once,
     * after the group has been looked up.
     */
    public final void bindGroupListener() {
        functionGroup.setOnCheckedChangeListener((group, checkedId) -> onFunctionChecked(group, checkedId));
    }

    /**
     * Sticker mode shows only the sticker tab and binds the prop panel to the playlist. Otherwise
     * the three beauty tabs are shown, and their panels get params and a dismiss callback. It then
     * checks the tab stored in controller.state.
     */
    public void applyConfig(BeautyController controller, boolean isStickerEnable) {
        config = controller;

        if (isStickerEnable) {
            stickerRadio.setVisibility(VISIBLE);
            skinBeautyRadio.setVisibility(GONE);
            shapeBeautyRadio.setVisibility(GONE);
            filterRadio.setVisibility(GONE);
            propControl.bindDataFactory(controller.playlist);
        } else {
            stickerRadio.setVisibility(GONE);
            skinBeautyRadio.setVisibility(VISIBLE);
            shapeBeautyRadio.setVisibility(VISIBLE);
            filterRadio.setVisibility(VISIBLE);
            skinBeautyControl.bindDataFactory(controller.params);
            skinBeautyControl.setDismissListener(new FaceBeautySkinControlView.DismissListener() {
                @Override
                public void onDismiss() {
                    listener.onControlDismissed();
                }
            });
            shapeBeautyControl.bindDataFactory(controller.params);
            shapeBeautyControl.setDismissListener(new FaceBeautyShapeControlView.DismissListener() {
                @Override
                public void onDismiss() {
                    listener.onControlDismissed();
                }
            });
            filterControl.bindDataFactory(controller.params);
            filterControl.setDismissListener(new FilterControlView.DismissListener() {
                @Override
                public void onDismiss() {
                    listener.onControlDismissed();
                }
            });
        }

        // Restores the last selected tab: state 2 checks radio_filter, and -1 clears the
        // selection. A value outside -1 to 5 leaves the group as it is.
        switch (controller.state) {
            case -1: {
                functionGroup.check(-1);
            }
            break;
            case 0: {
                functionGroup.check(R.id.radio_skin_beauty);
            }
            break;
            case 1: {
                functionGroup.check(R.id.radio_shape_beauty);
            }
            break;
            case 2: {
                functionGroup.check(R.id.radio_filter);
            }
            break;
            case 3: {
                functionGroup.check(R.id.radio_sticker);
            }
            break;
            case 4: {
                functionGroup.check(R.id.radio_makeup);
            }
            break;
            case 5: {
                functionGroup.check(R.id.radio_body);
            }
            break;
        }

    }

    /**
     * The layout must be inflated before the child lookups, and the group must be found before its
     * listener is bound.
     */
    public final void initViews() {
        LayoutInflater.from(context).inflate(R.layout.layout_faceunity, this);
        findChildViews();
        bindGroupListener();
    }

    public final void findChildViews() {
        functionGroup = (CheckGroup) findViewById(R.id.group_function);
        skinBeautyControl = (FaceBeautySkinControlView) findViewById(R.id.control_beauty_skin);
        shapeBeautyControl = (FaceBeautyShapeControlView) findViewById(R.id.control_beauty_shape);
        filterControl = (FilterControlView) findViewById(R.id.control_filter);
        propControl = (PropControlView) findViewById(R.id.control_prop);
        skinBeautyRadio = (CheckBoxCompat) findViewById(R.id.radio_skin_beauty);
        shapeBeautyRadio = (CheckBoxCompat) findViewById(R.id.radio_shape_beauty);
        filterRadio = (CheckBoxCompat) findViewById(R.id.radio_filter);
        stickerRadio = (CheckBoxCompat) findViewById(R.id.radio_sticker);
        divider = findViewById(R.id.line);
    }

    /**
     * Maps a tab id to a panel index from 0 to 5, shows that panel and stores the index as the
     * controller's state. Any other id, such as -1 when nothing is checked, hides all panels but
     * leaves config.state at its previous value.
     */
    public final void onFunctionChecked(CheckGroup group, int checkedId) {
        if (checkedId == R.id.radio_skin_beauty) {
            showControl(0);
            config.setState(0);
        } else if (checkedId == R.id.radio_shape_beauty) {
            showControl(1);
            config.setState(1);
        } else if (checkedId == R.id.radio_filter) {
            showControl(2);
            config.setState(2);
        } else if (checkedId == R.id.radio_sticker) {
            showControl(3);
            config.setState(3);
        } else if (checkedId == R.id.radio_makeup) {
            showControl(4);
            config.setState(4);
        } else if (checkedId == R.id.radio_body) {
            showControl(5);
            config.setState(5);
        } else {
            showControl(-1);
        }
    }

    /**
     * Shows the panel for type and hides the rest, and binds params to a beauty panel again each
     * time it appears. For type 2 only filterControl shows, with the divider visible. Types 4 and
     * 5 have no panel here, so all panels hide while the divider stays. -1 also hides the divider.
     */
    public void showControl(int type) {
        skinBeautyControl.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        if (type == 0) {
            skinBeautyControl.bindDataFactory(config.params);
        }

        shapeBeautyControl.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        if (type == 1) {
            shapeBeautyControl.bindDataFactory(config.params);
        }

        filterControl.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        if (type == 2) {
            filterControl.bindDataFactory(config.params);
        }
        propControl.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
        divider.setVisibility(type == -1 ? View.GONE : View.VISIBLE);
    }

    public void setMyListener(DismissCallback listener) {
        this.listener = listener;
    }

    public interface DismissCallback {
        void onControlDismissed();

    }
}
