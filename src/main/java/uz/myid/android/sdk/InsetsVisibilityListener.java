/*
 * Keeps a caller-owned AtomicBoolean in step with whether the IME inset type is currently
 * controllable, rewriting it on each controllable-insets callback from a WindowInsetsController.
 */
package uz.myid.android.sdk;

import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InsetsVisibilityListener implements WindowInsetsController.OnControllableInsetsChangedListener {
   public final AtomicBoolean imeVisibleFlag;

   public InsetsVisibilityListener(final AtomicBoolean imeVisibleFlag) {
      this.imeVisibleFlag = imeVisibleFlag;
   }

   @Override
   public final void onControllableInsetsChanged(final WindowInsetsController windowInsetsController, final int n) {
      // 8 is the IME inset type mask
      this.imeVisibleFlag.set((n & 8) != 0);
   }
}
