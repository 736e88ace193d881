/*
 * Produces an animation's integer value between two keyframes. For a keyframe and a progress
 * fraction, it first offers the computation to an installed value callback, and otherwise
 * interpolates linearly from the keyframe's start value to its end value.
 */
package uz.myid.android.sdk;

import java.util.List;

public final class IntegerKeyframeAnimation extends BaseKeyframeAnimation {
   // Not meant to be called; always fails.
   public IntegerKeyframeAnimation() {
      super(null);
      throw null;
   }

   public IntegerKeyframeAnimation(List list) {
      super(list);
   }

   /**
    * Both endpoints must be present, or IllegalStateException is thrown. The callback is consulted
    * only when one is installed and the keyframe has startFloat; a null answer falls through to
    * interpolation. Progress is clamped to 0..1 first, so 1.5 behaves as 1 and -0.2 behaves as 0.
    */
   public int getIntValue(final Keyframe<Integer> startValue, final float n) {
      final Integer value = startValue.startValue;
      if (value == null || startValue.endValue == null) {
         throw new IllegalStateException("Missing values for keyframe.");
      }
      final LottieValueCallback<Integer> valueCallback = this.valueCallback;
      if (valueCallback != null) {
         final Float startFloat = startValue.startFloat;
         if (startFloat != null) {
            final float floatValue = startFloat;
            final Integer n2 = value;
            final Integer n3 = startValue.endValue;
            final float linearProgress = this.getLinearProgress();
            final float frameOffset = this.frameOffset;
            final Integer result = valueCallback.getValue(startValue.startFrame, floatValue, n2, n3, n, linearProgress, frameOffset);
            if (result != null) {
               return result;
            }
         }
      }
      return CoroutineLauncher.lerp(MathUtils.clamp(n, 0.0f, 1.0f), value, startValue.endValue);
   }

   @Override
   public Object getValue(final Keyframe keyframe, final float n) {
      return this.getIntValue(keyframe, n);
   }
}
