package uz.myid.android.sdk

import uz.anormobile.retail.R

/**
 * SizedRadioButton's sizes (written from its callers, as the check box's CheckBoxSize): each entry holds
 * a dimension resource id, resolved to pixels at measure time.
 */
internal enum class RadioButtonSize(internal val size: Int) {
    Medium(R.dimen.ui_24dp), Small(R.dimen.ui_16dp)
}

/** Sets the radio button's size (ChoiceItem calls it as the check box's `setSize`). */
internal fun SizedRadioButton.setSize(size: RadioButtonSize) {
    this.size = size
}
