/*
 * Groups static one-line wrappers around platform calls on biometric prompts, window insets and
 * render nodes; each method forwards its arguments unchanged and keeps no state.
 */
package uz.myid.android.sdk;

import android.graphics.RenderNode;
import android.hardware.biometrics.BiometricPrompt;
import android.view.WindowInsets;

public final class ApiHelper {
   public static void setPromptConfirmationRequired(final BiometricPrompt.Builder builder, final boolean confirmationRequired) {
      builder.setConfirmationRequired(confirmationRequired);
   }

   public static WindowInsets.Builder createInsetsBuilder(final WindowInsets windowInsets) {
      return new WindowInsets.Builder(windowInsets);
   }

   public static void setRenderNodePivotY(final RenderNode renderNode, final float pivotY) {
      renderNode.setPivotY(pivotY);
   }
}
