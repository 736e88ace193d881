/*
 * Lists the actions a payment screen can ask its host to perform: loading and error display,
 * navigation, search, recipient selection and button or progress state. It is internal, so it is
 * visible only within this module.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.payments.data.model.PaymentCategory
import uz.gallenex.feature.payments.data.model.Recipient

internal interface PaymentScreenCallbacks {

    fun showLoading()

    fun hideLoading()

    fun showErrorMessage(message: String)

    fun onBack()

    fun onClose()

    /**
     * isReplace and isBack let the host choose how the category screen enters the stack.
     */
    fun openCategory(
        isReplace: Boolean,
        isBack: Boolean,
        paymentCategory: PaymentCategory,
        screenFrom: String?
    )

    fun close()

    fun onRecipientSelected(recipient: Recipient, screenFrom: String?)

    fun openHomePayments(query: String)

    fun hideKeyboard()

    fun onRetry()

    fun showTitle(text: String?)

    /**
     * With no argument, text defaults to null.
     */
    fun openSearch(text: String? = null)

    fun setButtonEnabled(enabled: Boolean)

    fun setProgressVisible(visible: Boolean)

    fun openQrPayments()
}
