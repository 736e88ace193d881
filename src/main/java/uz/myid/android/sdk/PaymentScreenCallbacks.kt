package uz.myid.android.sdk

import uz.gallenex.feature.payments.data.model.PaymentCategory
import uz.gallenex.feature.payments.data.model.Recipient

/**
 * Host screen actions; screenFrom may be null when the source screen is unknown.
 */
interface PaymentScreenCallbacks {

    fun showLoading()

    fun hideLoading()

    fun showErrorMessage(message: String)

    fun onBack()

    fun onClose()

    /**
     * isReplace and isBack are passed straight through to decide how the category screen enters
     * the stack.
     */
    fun openPaymentCategory(
        isReplace: Boolean,
        isBack: Boolean,
        paymentCategory: PaymentCategory,
        screenFrom: String?
    )

    fun onContinue()

    fun onRecipientSelected(recipient: Recipient, screenFrom: String?)

    fun onQueryChanged(query: String)

    fun hideKeyboard()

    fun onRetry()

    /**
     * Null text is accepted by both title and subtitle setters.
     */
    fun showTitle(text: String?)

    fun showSubtitle(text: String?)

    fun setButtonEnabled(enabled: Boolean)

    fun setProgressVisible(visible: Boolean)

    fun showEmptyState()
}
