/*
 * One focus listener is shared by several screens, and kind decides how target is cast and what a
 * focus change does. The cases are: the address house field, a card field, the passport birth date
 * input, a card input's clear button, a payment drop-down and a request money screen. target must
 * be the type its kind expects, or the cast throws.
 */
package uz.myid.android.sdk

import android.os.Handler
import android.os.Looper
import android.view.View
import uz.gallenex.retail.ui.identification.screen.doc.PassportFieldBaseFragment
import uz.gallenex.retail.ui.identification.screen.doc.PassportFieldFragment2
import uz.gallenex.uikit.view.input.TextInputState

class FocusChangeHandler2(val target: Any, val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val fragment = target as AddressFragment
                if (hasFocus) {
                    // Recorded only when focus is gained; losing focus leaves the last value in
                    // place.
                    fragment.focusedField = "house"
                    val analytics = AddressFragment.analytics()
                    analytics.logEvent(DeliveryAddressInputItem("house"))
                }
            }
            1 -> {
                val fragment = target as AddCardFragment
                if (hasFocus) {
                    AddCardFragment.analytics().logEvent(CardFieldFocusedEvent())
                }
            }
            2 -> {
                val fragment = target as PassportFieldFragment2
                if (hasFocus) {
                    fragment.analytics().logEvent(BirthDateFocusedEvent())
                    fragment.binding.birthDateInput.setCaptionVisibility(false)
                    fragment.binding.birthDateInput.setInputState(TextInputState.ACTIVE)
                } else {
                    // On losing focus the entered text is logged, with a null text sent as empty.
                    fragment.logFieldInput(
                        PassportFieldBaseFragment.InputType.BIRTH_DATE,
                        fragment.binding.birthDateInput.text?.toString() ?: ""
                    )
                    // The error comes from the view model's current passport data; the state must
                    // be a ResponseFlow holding PassportData, or the casts throw.
                    val errorResId = ((fragment.viewModel.state as ResponseFlow<*>).stateFlow.value as PassportData).birthDateErrorTextResId
                    with(fragment.binding.birthDateInput) {
                        // A non-null error resource shows that caption in error state; otherwise
                        // the caption hides and the field returns to regular.
                        if (errorResId != null) {
                            setCaptionVisibility(true)
                            setCaption(errorResId)
                            setInputState(TextInputState.ERROR)
                        } else {
                            setCaptionVisibility(false)
                            setInputState(TextInputState.REGULAR)
                        }
                    }
                }
            }
            3 -> {
                val fragment = target as InputCardFragment
                // An update is posted only when the clear button's visibility differs from the
                // focus. For example, it is posted when the button is visible and focus is lost.
                // The update runs 100 ms later on the main looper.
                if (fragment.isClearVisible.value != hasFocus) {
                    try {
                        Handler(Looper.getMainLooper()).postDelayed(
                            FocusUpdateRunnable(fragment, hasFocus),
                            100L,
                        )
                    } catch (e: Exception) {
                        // A failure to post is only logged; the visibility then stays as it was.
                        Logger.d(e.message)
                    }
                }
                return
            }
            4 -> {
                val binding = target as ItemPaymentFieldBinding
                if (hasFocus) {
                    binding.dropDownInput.showDropDown()
                }
            }
            else -> {
                // Every kind other than 0 to 4 lands here, so an unknown kind is still cast to
                // RequestMoneyFragment.
                val fragment = target as RequestMoneyFragment
                // Progress follows focus directly: true on gain, false on loss.
                fragment.isProgressVisible.update(hasFocus)
                return
            }
        }
    }
}
