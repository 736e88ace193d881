/*
 * Turns the view model's listener events into changes to the fragment's views, flags and dialogs.
 * onInfo and onConfirm write into labelError and toggle isNameResolved, which gates canSubmit.
 * onAmountChanged stores the commission, rechecks funds with the commission included, and opens
 * the review dialog when submitting is allowed. onSessionExpired closes that review and opens a
 * cheque dialog built from the current form. Every callback reads fragment.binding, so it must
 * come after onViewCreated.
 */
package uz.gallenex.retail.ui.main.fragments.payments.requisite.sub

import java.text.SimpleDateFormat
import java.util.Calendar
import uz.gallenex.retail.ui.main.fragments.payments.requisite.model.RequisiteData
import uz.myid.android.sdk.PanUtils
import uz.myid.android.sdk.RequisiteChequeDialog
import uz.myid.android.sdk.RequisiteReviewDialog
import uz.myid.android.sdk.RequisiteSenderLambda

class ViewModelCallbacks(private val fragment: RequisitePayFragment2) : RequisitePayViewModel.PayViewListener {

    /**
     * onWarning and onNotice ignore their input.
     */
    override fun onWarning(message: String) { }

    override fun onInfo(error: String) {
        fragment.binding.labelError.let {
            it.text = error
        }
        // Clearing the flag blocks submission until a later onConfirm sets it again.
        fragment.isNameResolved.set(false)
    }

    override fun onConfirm(name: String) {
        fragment.binding.labelError.let {
            it.text = name
        }
        fragment.isNameResolved.set(true)
    }

    override fun onNotice(mfoName: String) { }

    /**
     * Needs commission from an earlier onAmountChanged, because the !! below throws while it is
     * null.
     */
    override fun onSessionExpired() {
        fragment.reviewDialog?.dismiss()
        val senderName = fragment.mainViewModel.userName.firstName + " " + fragment.mainViewModel.userName.lastName
        // labelInfo holds what updateSource wrote there: the masked PAN or the account number.
        val recipientName = fragment.binding.labelInfo.text.toString()
        val amountUzs = fragment.amount.toLong().toString()
        // labelError holds the text from the last onConfirm or onInfo.
        val recipientBank = fragment.binding.labelError.text.toString()
        val recipientAcc = fragment.binding.inputPin.text.toString()
        val amountTiyin = fragment.amount.toLong().toString()
        val comment = fragment.binding.inputPhone.text.toString()
        // Uses the device's default locale, in day.month.year order.
        val paymentDate = SimpleDateFormat("dd.MM.yyyy").format(Calendar.getInstance().time)
        // The commission is a percentage: amount 100000 with commission 1.5 gives 1500.0.
        val percentageAmount = fragment.amount * (fragment.commission!! / 100)
        val data = RequisiteData(
            0L,
            null,
            senderName,
            recipientBank,
            recipientName,
            recipientAcc,
            "WAITING",
            null,
            amountUzs,
            amountTiyin,
            percentageAmount,
            null,
            paymentDate,
            comment,
            null,
            null
        )
        val percentage =  fragment.amount * (fragment.commission!! / 100)

        // Whatever the dialog hands back refills the form through bindRequisiteData.
        RequisiteChequeDialog(data, true, fragment.amount, percentage ) { chequeData ->
            fragment.bindRequisiteData(chequeData)
        }.show(fragment.childFragmentManager, "cheque")
    }

    override fun onAlert(error: String) {
        fragment.isLoading.set(false)
        fragment.showAlert(error, null, null)
    }

    /**
     * value is the commission percentage. It also clears the loading flag.
     */
    override fun onAmountChanged(value: Double) {
        fragment.isLoading.set(false)
        fragment.commission = value


        val amountFloat = fragment.amount
        val percentage = fragment.commission!! / 100
        val balance = fragment.balance
        // With amount 100000, commission 1 and balance 100500, the result is 101000, so funds are
        // marked insufficient. This overrides the check without commission made by
        // updateSubmitState.
        val result = amountFloat * (1 + percentage)
        val sufficientFunds = fragment.isSufficientFunds


        if (result <= balance) {
            sufficientFunds.set(true)
        } else {
            sufficientFunds.set(false)
        }

        if (sufficientFunds.get()) {
            PanUtils.logMessage("review send amount-> ${fragment.amount}")
            PanUtils.logMessage("review send commission-> $value")

            // canSubmit is read as updateSubmitState last left it. This method does not recompute
            // it.
            if (fragment.canSubmit.get()) {
                val recipientBank = fragment.binding.labelError.text.toString()
                val recipientAcc = fragment.binding.inputPin.text.toString()
                val amountUzs = fragment.amount
                val comment = fragment.binding.inputPhone.text.toString()

                // The reference is kept so that onSessionExpired can dismiss the dialog.
                fragment.reviewDialog =
                    RequisiteReviewDialog(
                        recipientBank,
                        recipientAcc,
                        amountUzs,
                        amountUzs * (percentage),
                        comment,
                        "",
                        "",
                        false,
                        fragment.senderData!!,
                        RequisiteSenderLambda(fragment)
                    )
                (fragment.reviewDialog!!).show(fragment.childFragmentManager, "review")
            }
        }
    }

    /**
     * Unlike onAlert, this leaves isLoading unchanged.
     */
    override fun onError(message: String) {
        fragment.showAlert(message, null, null)
    }
}
