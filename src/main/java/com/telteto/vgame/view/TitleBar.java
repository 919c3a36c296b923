package com.telteto.vgame.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telteto.vgame.R;

import java.util.List;

/**
 * Title bar of the screens: a back button on the left, the title in the middle and, on the right,
 * a text, an image and a button, each calling its listener when tapped.
 */
public class TitleBar extends RelativeLayout {

    public interface OnLeftButtonClickListener { void onLeftButtonClick(); }

    public interface OnRightButtonClickListener { void onRightButtonClick(); }

    public interface OnRightTextClickListener { void onClick(); }

    public interface RightTextClickListener { void onRightTextClick(); }

    /**
     * Because it extends RightTextClickListener, it is passed to the RightTextClickListener
     * overload of setOnRightTextClickListener.
     */
    public interface InnerListClickListener extends RightTextClickListener { }

    private final ImageView leftView;
    private final TextView tvTitleView;
    private final TextView rightText;
    private final ImageView rightView;
    public final ImageView btnRight;
    private final View newDot;
    private OnLeftButtonClickListener leftListener;
    private OnRightButtonClickListener rightListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 44 dp in whole pixels; every end item and the bar's minimum height use it.
        int size = dp(44);
        leftView = new ImageView(context);
        leftView.setImageResource(android.R.drawable.ic_media_previous);
        leftView.setScaleType(ImageView.ScaleType.CENTER);
        LayoutParams lp = new LayoutParams(size, size);
        lp.addRule(ALIGN_PARENT_START);
        lp.addRule(CENTER_VERTICAL);
        addView(leftView, lp);

        tvTitleView = new TextView(context);
        tvTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitleView.setSingleLine();
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred in the whole bar, whatever the widths of the side views.
        lp.addRule(CENTER_IN_PARENT);
        addView(tvTitleView, lp);

        LinearLayout right = new LinearLayout(context);
        right.setGravity(Gravity.CENTER_VERTICAL);
        rightText = new TextView(context);
        // Hidden, and without a click listener until a screen calls setOnRightTextClickListener.
        rightText.setVisibility(GONE);
        rightText.setClickable(true);
        right.addView(rightText);
        rightView = new ImageView(context);
        rightView.setImageResource(R.drawable.calls_title_more);
        rightView.setScaleType(ImageView.ScaleType.CENTER);
        rightView.setVisibility(GONE);
        right.addView(rightView, new LinearLayout.LayoutParams(size, size));
        btnRight = new ImageView(context);
        btnRight.setImageResource(R.drawable.me_hide_profile);
        btnRight.setScaleType(ImageView.ScaleType.CENTER);
        btnRight.setVisibility(GONE);
        // The image set from android:src replaces the hide-profile icon set above; without it the
        // icon stays.
        if (attrs != null) { // a layout may name the right button's image (android:src), as the share picker does for its Send button
            android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src});
            android.graphics.drawable.Drawable src = a.getDrawable(0);
            if (src != null) btnRight.setImageDrawable(src);
            a.recycle();
        }
        right.addView(btnRight, new LinearLayout.LayoutParams(size, size));
        newDot = new View(context);
        newDot.setBackgroundColor(Color.RED);
        newDot.setVisibility(GONE);
        // A 6 dp red square after the right button, shown and hidden by setRightNewVisible.
        right.addView(newDot, new LinearLayout.LayoutParams(dp(6), dp(6)));
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, size);
        lp.addRule(ALIGN_PARENT_END);
        lp.addRule(CENTER_VERTICAL);
        addView(right, lp);
        setMinimumHeight(size);

        leftView.setOnClickListener(v -> {
            if (leftListener != null) leftListener.onLeftButtonClick();
        });
        OnClickListener onRight = v -> {
            if (rightListener != null) rightListener.onRightButtonClick();
        };
        rightView.setOnClickListener(onRight);
        btnRight.setOnClickListener(onRight);
    }

    private int dp(int v) {
        // Rounds to the nearest pixel: 44 dp at density 2.625 is 115.5, and adding 0.5 gives 116.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void settitle(String title) {
        tvTitleView.setText(title);
    }

    public TextView getTvTitleView() { return tvTitleView; }

    public ImageView getLeftView() { return leftView; }

    public TextView getRightText() { return rightText; }

    public ImageView getRightView() { return rightView; }

    public void setOnLeftButtonClickListener(OnLeftButtonClickListener listener) {
        leftListener = listener;
    }

    public void setOnRightButtonClickListener(OnRightButtonClickListener listener) {
        rightListener = listener;
    }

    public void setOnRightTextClickListener(OnRightTextClickListener listener) {
        boolean clickable = rightText.isClickable(); // a screen may have disabled it before
        // View.setOnClickListener turns clickable back on, so the state read above is restored
        // afterwards, and a right text made unclickable earlier keeps ignoring taps.
        rightText.setOnClickListener(v -> listener.onClick());
        rightText.setClickable(clickable);
    }

    public void setOnRightTextClickListener(RightTextClickListener listener) {
        boolean clickable = rightText.isClickable(); // a screen may have disabled it before
        rightText.setOnClickListener(v -> listener.onRightTextClick());
        rightText.setClickable(clickable);
    }

    public void showRightButton(boolean show, String tag, List<Integer> icons) {
        btnRight.setTag(tag);
        // Only the first icon is used; a null or empty list keeps the current image. The tag
        // string is stored as the button's tag either way.
        if (icons != null && !icons.isEmpty()) btnRight.setImageResource(icons.get(0));
        btnRight.setVisibility(show ? VISIBLE : GONE);
    }

    /** Shows or hides the right (hide-profile) button; it is drawn selected while hideProfile is "1". */
    public void updateRightButton(boolean show, String hideProfile) {
        // Any value other than "1", null included, clears the selected state.
        btnRight.setSelected("1".equals(hideProfile));
        btnRight.setVisibility(show ? VISIBLE : GONE);
    }

    public void setRightNewVisible(boolean visible) {
        newDot.setVisibility(visible ? VISIBLE : GONE);
        // Hiding the dot hides the right button too, but showing the dot does not show the button.
        if (!visible) btnRight.setVisibility(GONE);
    }

    public void setThemColor(int color) {
        // Colours the title, the right text, the back image and the more image; the right button
        // and the dot keep their own colours.
        tvTitleView.setTextColor(color);
        rightText.setTextColor(color);
        leftView.setColorFilter(color);
        rightView.setColorFilter(color);
    }

    public void setTintRightView(int colorRes) {
        // Takes a colour resource id, not a colour value, and replaces any filter setThemColor put
        // on the more image.
        rightView.setColorFilter(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setTitleBackGround(int colorRes) {
        // Also takes a resource id, and replaces the bar's whole background.
        setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }
}
