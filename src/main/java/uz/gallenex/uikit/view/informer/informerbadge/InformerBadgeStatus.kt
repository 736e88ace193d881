/*
 * Pairs each badge status with a background and a text colour theme attribute, in that order,
 * which InformerBadge resolves against its context; XML picks a status by ordinal, so declaration
 * order matters.
 */
package uz.gallenex.uikit.view.informer.informerbadge

import androidx.annotation.AttrRes
import uz.anormobile.retail.R

enum class InformerBadgeStatus(@AttrRes val backgroundColorAttr: Int, @AttrRes val textColorAttr: Int) {
  PENDING_STATUS(
    R.attr.colorInformerWarningStatusBg,
    R.attr.colorInformerText
  ),
  FAIL_STATUS(
    R.attr.colorInformerBgError,
    R.attr.colorInformerTextAlwaysWhite
  ),
  SUCCESS_STATUS(
    R.attr.colorSystemBgSuccess,
    R.attr.colorInformerTextAlwaysWhite
  ),
  NEUTRAL_STATUS(
    R.attr.colorSystemBgGrey,
    R.attr.colorInformerText
  );

  companion object
}
