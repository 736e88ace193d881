/*
 * Marks the sheet as submitting, hides the keyboard if one is present, then hands the entered
 * string to onConfirm.
 */
package uz.myid.android.sdk

import androidx.compose.ui.platform.SoftwareKeyboardController

internal class SheetConfirmAction(
    private val bottomSheet: SoftwareKeyboardController?,
    private val onConfirm: (String) -> Unit,
    private val isSubmitting: MutableValue<Boolean>
) : (String) -> Unit {
    override fun invoke(it: String) {
        isSubmitting.value = true
        bottomSheet?.hide()
        onConfirm(it)
    }
}
