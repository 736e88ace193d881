/*
 * Lists Informer's card background choices, each mapped to a theme color attribute and chosen from
 * XML by ordinal.
 */
package uz.gallenex.uikit.view.informer

import androidx.annotation.AttrRes
import uz.anormobile.retail.R

enum class InformerVariant(@AttrRes val background: Int) {
    DEFAULT(R.attr.colorInformerBgGrey),
    INFO(R.attr.colorInformerBgBlue),
    WARNING(R.attr.colorInformerWarningStatusBg),
    ALERT(R.attr.colorInformerBgError),
    DARK_FADER(R.attr.colorInformerBgTransparentWhite);

    companion object
}
