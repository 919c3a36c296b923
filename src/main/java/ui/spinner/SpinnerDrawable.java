/*
 * Draws an animated loading spinner of twelve capsule-shaped bars placed 30 degrees apart around
 * the bounds' centre, each more opaque than the last. The capsule path is rebuilt only when the
 * bounds size changes. The ValueAnimator drives onAnimationUpdate, which sets angle and
 * invalidates so the next draw rotates the whole set.
 */
package ui.spinner;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

public class SpinnerDrawable extends SpinnerBase implements Animatable, ValueAnimator.AnimatorUpdateListener {
	// Rendering
	public Path path;
	public int cachedWidth = 0;
	public int cachedHeight = 0;
	public int angle = 0;
	// Anim
	public ValueAnimator animator;

	public SpinnerDrawable() {
		path = new Path();
		animator = ValueAnimator.ofInt(30, 3600);
		animator.setDuration(10000L);
		animator.setInterpolator(null);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setRepeatMode(ValueAnimator.RESTART);
	}

	@Override
	public void draw(Canvas canvas) {
		Rect rect = getBounds();

		int width = rect.width();
		int height = rect.height();
		// Bar thickness scales with width and is at least 1. For example, width 220 gives radius
		// 10: end circles at x=210 and x=170 joined by a rectangle, so each bar spans x 160 to 220
		// on the right edge.
		float radius = Math.max(1, width / (float) 22);

		if (cachedWidth != width || cachedHeight != height) {
			path.reset();
			path.addCircle(width - radius, height / 2.0f, radius, Path.Direction.CW);
			path.addRect(width - 5 * radius, height / 2.0f - radius, width - radius, height / 2.0f + radius, Path.Direction.CW);
			path.addCircle(width - 5 * radius, height / 2.0f, radius, Path.Direction.CW);
			cachedWidth = width;
			cachedHeight = height;
		}

		canvas.save();
		canvas.rotate((float) angle, (float) width / 2.0f, (float) height / 2.0f);
		for (int i = 0; i < 12; i++) {
			// Alpha rises by 17 per bar, starting at 85.
			paint.setAlpha((i + 5) * 17);
			canvas.rotate(30, (float) width / 2.0f, (float) height / 2.0f);
			canvas.drawPath(path, paint);
		}
		canvas.restore();
	}

	@Override
	public void start() {
		// The update listener is added only when not already running, because stop removes every
		// listener; adding it on each start keeps repeated starts from stacking listeners.
		if (!animator.isRunning()) {
			animator.addUpdateListener(this);
			animator.start();
		}
	}

	@Override
	public void stop() {
		if (animator.isRunning()) {
			animator.removeAllListeners();
			animator.removeAllUpdateListeners();
			animator.cancel();
		}
	}

	@Override
	public boolean isRunning() {
		return animator.isRunning();
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// Integer division snaps the value down to a multiple of 30, e.g. 47 gives 30, so the
		// spinner jumps a whole bar at a time. The range 30 to 3600 over 10 seconds gives ten
		// turns, or one turn per second.
		int value = ((Integer) animation.getAnimatedValue()).intValue() / 30 * 30;
		angle = value;
		invalidateSelf();
	}
}
