/*
 * Passes the received text to the fragment's applyText with null for the other two arguments, then
 * labels the continue button with the open string and makes it clickable.
 */
package uz.myid.android.sdk

import uz.anormobile.retail.R

internal class ContinueButtonBinder(
    private val fragment: AccountCurrencyFragment
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        fragment.applyText(it, null, null)
        fragment.binding.rvBtnContinue.setButtonText(fragment.getString(R.string.otkryt))
        fragment.binding.rvBtnContinue.isClickable = true
    }
}
