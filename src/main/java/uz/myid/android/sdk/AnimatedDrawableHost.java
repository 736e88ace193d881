/*
 * Turns the platform's Animatable2.AnimationCallback into two hooks, onAnimationStart and
 * onAnimationEnd, that a subclass can override and that do nothing by default.
 */
package uz.myid.android.sdk;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public abstract class AnimatedDrawableHost {
  Animatable2.AnimationCallback mPlatformCallback;
  
  public Animatable2.AnimationCallback getPlatformCallback() {
    // The callback is built on the first request and then reused, so registering and unregistering
    // it with a drawable use the same instance.
    if (this.mPlatformCallback == null)
      this.mPlatformCallback = new Animatable2.AnimationCallback() {
          @Override
          public final void onAnimationEnd(Drawable drawable) {
            AnimatedDrawableHost.this.onAnimationEnd(drawable);
          }
          
          @Override
          public final void onAnimationStart(Drawable drawable) {
            AnimatedDrawableHost.this.onAnimationStart(drawable);
          }
        }; 
    return this.mPlatformCallback;
  }
  
  public void onAnimationEnd(Drawable drawable) {}
  
  public void onAnimationStart(Drawable drawable) {}
}
