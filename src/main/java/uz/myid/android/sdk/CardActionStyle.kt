/*
 * Pairs each card action state with the icon it shows and a theme color attribute, resolved at
 * draw time, to tint it.
 */
package uz.myid.android.sdk

import androidx.annotation.AttrRes
import uz.anormobile.retail.R

enum class CardActionStyle(val actionIconRes: Int, @AttrRes val color: Int) {
    DEFAULT(
        actionIconRes = R.drawable.chevron_right,
        color = R.attr.colorIconGreyContrast,
    ),
    ACTIVATED(
        actionIconRes = R.drawable.clear,
        color = R.attr.colorIconBrandDefault,
    ),
}
