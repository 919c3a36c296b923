/*
 * Moves the tab indicator between two titles with its left and right edges on different easing
 * curves, so it stretches and then shrinks. When the end title lies to the right, the leading
 * right edge uses easeOut and the trailing left edge uses easeIn; a move to the left swaps them.
 */
package tabanim;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import tween.TweenUtils;

public class TabIndicatorScaleInterpolator extends com.google.android.material.tabs.a_2
{
	/**
	 * Sine ease-out: 0 gives 0, 1 gives 1, and 0.5 gives about 0.707, so it moves fast early.
	 */
	public static float easeOut(float t) {
		return (float) Math.sin(t * (Math.PI / 2));
	}

	/**
	 * Cosine ease-in: 0 gives 0, 1 gives 1, and 0.5 gives about 0.293, so it moves slowly early.
	 */
	public static float easeIn(float t) {
		return (float) (1f - Math.cos(t * (Math.PI / 2)));
	}

	@Override
	public void d(TabLayout layout, View startTitle, View endTitle, float factor, Drawable indicator)
	{
		RectF start = com.google.android.material.tabs.a_2.a(layout, startTitle);
		RectF end = com.google.android.material.tabs.a_2.a(layout, endTitle);
		float leftFactor = 0;
		float rightFactor = 0;
		//Phải
		if (start.left < end.left) {
			leftFactor = easeIn(factor);
			rightFactor = easeOut(factor);
		} else {
			leftFactor = easeOut(factor);
			rightFactor = easeIn(factor);
		}

		indicator.setBounds(
			TweenUtils.lerpInt((int) start.left, (int) end.left, leftFactor),
			indicator.getBounds().top,
			TweenUtils.lerpInt((int) start.right, (int) end.right, rightFactor),
			indicator.getBounds().bottom);
	}
}
