/*
 * Lists the small informer styles, each with background, icon and text colour theme attributes in
 * that order; InformerSmall picks an entry from XML by ordinal, so reordering entries restyles
 * existing layouts.
 */
package uz.gallenex.uikit.view.informer.informersmall

import androidx.annotation.AttrRes
import uz.anormobile.retail.R

enum class InformerType(@AttrRes val backgroundColorAttr: Int, @AttrRes val iconColorAttr: Int, @AttrRes val textColorAttr: Int) {
  DEFAULT(
    R.attr.colorInformerBgBlue,
    R.attr.colorIconDarkest,
    R.attr.colorInformerText
  ),
  WARNING(
    R.attr.colorInformerWarningStatusBg,
    R.attr.colorIconDarkest,
    R.attr.colorInformerText
  ),
  ALERT(
    R.attr.colorInformerBgError,
    R.attr.colorIconAlwaysWhite,
    R.attr.colorInformerTextAlwaysWhite
  ),
  INFO_TRANSPARENT(
    R.attr.colorInformerBgTransparentWhite,
    R.attr.colorIconAlwaysWhite,
    R.attr.colorInformerTextAlwaysWhite
  );

  companion object
}
