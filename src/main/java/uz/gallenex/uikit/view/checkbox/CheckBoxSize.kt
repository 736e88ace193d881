/*
 * Maps each checkbox size to the dimension resource used for its side.
 */
package uz.gallenex.uikit.view.checkbox

import uz.anormobile.retail.R

internal enum class CheckBoxSize(
    internal val size: Int,
) {
    Medium(R.dimen.ui_24dp), Small(R.dimen.ui_16dp);

    companion object
}
