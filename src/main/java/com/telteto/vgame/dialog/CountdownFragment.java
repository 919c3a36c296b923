/*
 * Shows a full-screen, transparent, undimmed dialog that counts down from count to 1. It replays
 * one loaded animation on the number text for each value, then calls the listener and dismisses
 * itself. The countdown starts from onViewCreated, so setCount and setListener must be called
 * before the fragment is shown. With the default of 3 the text shows 3, 2, 1 across three
 * animation runs.
 */
package com.telteto.vgame.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.util.StatusBarUtils;

import com.telteto.vgame.R;

public class CountdownFragment extends DialogFragment {
    public TextView countdownText;
    /**
     * The value shown first; 1 or less gives a single animation run before finishing.
     */
    public int count = 3; // Start from 3
    public CountdownListener listener;
    public Animation mAnimation;

    public void setCount(int count) {
        this.count = count;
    }

    public interface CountdownListener {
        void onCountdownFinished();
    }

    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }


    public CountdownFragment() {
        // Required empty public constructor
    }

    private void bindViews(View view) {
        countdownText = view.findViewById(R.id.mTvNumber);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog already exists when onCreateView runs, so its window can be made full-screen,
        // transparent and undimmed before the layout is inflated.
        Window w = getDialog().getWindow();
        w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        w.setBackgroundDrawableResource(R.color.transparent);
        w.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        StatusBarUtils.initStatusBar(w);
        return inflater.inflate(R.layout.item_start_live, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        // Must run after bindViews, because startCountdown writes to countdownText.
        startCountdown();
    }

    // Function to start the countdown
    public final void startCountdown() {
        // Load animation
        mAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_start_live);

        // Set animation listener to handle end of animation
        mAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Decrement count and update TextView
                if (count > 1) {
                    count--;
                    countdownText.setText("" + count);
                    // Restart animation for the next number
                    countdownText.startAnimation(mAnimation);
                } else {
                    // The listener is called before dismiss, while the fragment is still attached.
                    listener.onCountdownFinished(); // Notify the listener
                    dismiss();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        countdownText.setText("" + count);
        // Start animation for the first number
        countdownText.startAnimation(mAnimation);
    }
}
