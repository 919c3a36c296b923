/*
 * Cross-fades the tab indicator instead of sliding it. It uses the rectangle from a for the start
 * title while factor is below 0.5 and for the end title from 0.5 on, and keeps the indicator's top
 * and bottom.
 */
package tabanim;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import tween.TweenUtils;

public class TabIndicatorFadeInterpolator extends com.google.android.material.tabs.a_2
{
	@Override
	public void d(TabLayout layout, View startTitle, View endTitle, float factor, Drawable indicator)
	{
		RectF rect = a(layout, factor < 0.5f ? startTitle : endTitle);
		float alpha;
		// The two remap calls split at factor 0.5, the same point where the indicator jumps from
		// one title to the other.
		if (factor < 0.5f) {
			alpha = TweenUtils.remap(1,0, 0, 0.5f, factor);
		}
		else {
			alpha = TweenUtils.remap(0,1, 0.5f, 1, factor);
		}
		indicator.setBounds((int)rect.left, indicator.getBounds().top, (int)rect.right, indicator.getBounds().bottom);
		// Alpha is scaled by 255 and truncated, so 0.5 becomes 127.
		indicator.setAlpha((int)(alpha*255));
	}
}
