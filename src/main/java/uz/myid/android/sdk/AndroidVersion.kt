/*
 * Holds one flag, set once when the object loads, that is true on API 34 (UPSIDE_DOWN_CAKE) or
 * later.
 */
package uz.myid.android.sdk

import android.os.Build
import androidx.annotation.ChecksSdkIntAtLeast

object AndroidVersion2 {

  @JvmField
  @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
  val Version: Boolean =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
}
