package anim.indicator;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

import anim.base.BaseDotsIndicator;

/**
 * Indicator that renders three dots pulsing in scale one after another.
 */
public class BounceDotsIndicator extends BaseDotsIndicator {

  /**
   * when not in an animated state the dotScales are equal to one
   */
  private float[] dotScales = new float[] {1,1,1};

  @Override
  public void draw(Canvas canvas, Paint paint) {
    // Calculate auto-sized dots with a spacing of 4 between them
    final float radius = (Math.min(getWidth(), getHeight()) - 8f) / 6f;
    final float dotDiameter = 2 * radius;

    float startX = getWidth() / 2 - (dotDiameter + 4f);
    float offset = startX;
    float correction = getHeight() / 2;

    for (int i = 0; i < 3; i++) {
      canvas.save();
      canvas.translate(offset + i * dotDiameter + i * 4f, correction);
      canvas.scale(dotScales[i],dotScales[i]);
      canvas.drawCircle(0, 0, radius, paint);
      canvas.restore();
    }
  }


  @Override
  public ArrayList<ValueAnimator> createAnimators() {
    ArrayList<ValueAnimator> animators = new ArrayList<>();

    // one staggered scale animation per dot
    int[] delays = new int[] {120, 240, 360};
    final float duration = 750f;
    for(int i = 0; i < delays.length; i++){
      ValueAnimator animScale = ValueAnimator.ofFloat(1f, 0.3f, 1f);
      animScale.setDuration((long) duration);
      animScale.setRepeatCount(ValueAnimator.INFINITE);
      animScale.setStartDelay(delays[i]);

      final int index = i;
      addUpdateListener(animScale, new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
          dotScales[index] = (float) animation.getAnimatedValue();
          invalidate();
        }
      });

      animators.add(animScale);
    }
    return animators;
  }
}
