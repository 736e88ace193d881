/*
 * Sets a view's layer type: API 28 uses the base class, and other levels call ViewLayerApi until
 * it throws NoSuchMethodError.
 */
package uz.myid.android.sdk;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;

public class LayerTypeCompat extends ViewLayerBase {
   public static boolean sUseSetLayerType = true;

   @Override
   @SuppressLint({"NewApi"})
   public void setLayerType(int layerType, @NonNull View view) {
      if (Build.VERSION.SDK_INT == 28) {
         super.setLayerType(layerType, view);
      } else if (sUseSetLayerType) {
         try {
            ViewLayerApi.setLayerType(layerType, view);
         } catch (NoSuchMethodError e) {
            // The flag is static, so after one failure every later call on a device other than API
            // 28 does nothing.
            sUseSetLayerType = false;
         }
      }
   }
}
