/*
 * Pairs each application status with the drawable shown as its icon.
 */
package uz.myid.android.sdk

import androidx.annotation.DrawableRes
import uz.anormobile.retail.R

enum class ApplicationStatus2(
  @DrawableRes val iconRes: Int,
) {
  WAITING(R.drawable.hourglass_circle),

  REJECTED(R.drawable.error_circle),
}
