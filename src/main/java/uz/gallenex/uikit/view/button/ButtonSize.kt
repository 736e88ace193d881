package uz.gallenex.uikit.view.button

import androidx.annotation.DimenRes
import androidx.annotation.StyleRes
import uz.anormobile.retail.R

/**
 * A button's height, corner radius, icon size and text style; the XML size attribute is an index
 * into values().
 */
enum class ButtonSize(
    @DimenRes val buttonHeight: Int,
    @DimenRes val cornerRadius: Int,
    @DimenRes val iconSize: Int,
    @StyleRes val textStyle: Int,
) {
    Large(R.dimen.ui_56dp, R.dimen.corner_radius_medium, R.dimen.ui_24dp, R.style.Typography_Button_Large),
    Medium(R.dimen.ui_48dp, R.dimen.corner_radius_medium, R.dimen.ui_20dp, R.style.Typography_Button_Medium),
    Small(R.dimen.ui_32dp, R.dimen.corner_radius_small, R.dimen.ui_16dp, R.style.Typography_Button_Medium),
}
