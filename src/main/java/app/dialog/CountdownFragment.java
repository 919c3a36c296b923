/*
 * Shows a full-screen, undimmed, transparent dialog that counts down from count to 1, playing one
 * animation per number, and then notifies finishListener and closes itself. onCreateView prepares
 * the window and inflates the layout. onViewCreated binds the number view and starts the loop, and
 * the end of each animation drives the next step. setCount and setFinishListener have to be called
 * before the view is created, because the first number is shown there and the listener is used at
 * the end.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.util.StatusBarUtils;

import com.telteto.vgame.R;

public class CountdownFragment extends DialogFragment {
    TextView countText;
    /**
     * Number shown first; the default of 3 displays 3, 2, 1.
     */
    int count = 3;
    Animation countAnimation;


    private void bindViews(View view) {
        countText = view.findViewById(R.id.mTvNumber);
    }

    private void startCountdown() {
        countAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_start_live);
        countAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Decrements and replays the same animation until the value 1 has played; with
                // count 3 the ends go 3→2, then 2→1, then finish. A starting count of 1 or less
                // shows that value once and then finishes.
                if (count > 1) {
                    count--;
                    countText.setText(count + "");
                    countText.startAnimation(countAnimation);
                } else {
                    finishListener.onFinish();
                    dismiss();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        countText.setText(count + "");
        countText.startAnimation(countAnimation);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Window win = getDialog().getWindow();
        win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        win.setBackgroundDrawableResource(R.color.transparent);


        win.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        StatusBarUtils.initStatusBar(win);


        View view = inflater.inflate(R.layout.item_start_live, container, false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        startCountdown();
    }

    public interface  OnCountdownFinishListener{
        void onFinish();
    }

    OnCountdownFinishListener finishListener;

    public void setCount(int count) {
        this.count = count;
    }

    public void setFinishListener(OnCountdownFinishListener finishListener) {
        this.finishListener = finishListener;
    }
}
