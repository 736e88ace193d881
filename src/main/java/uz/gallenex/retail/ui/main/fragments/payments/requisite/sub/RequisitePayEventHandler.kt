/*
 * Receives the view model's callbacks for the requisite payment screen and turns them into changes
 * on RequisitePayFragment: text written into its binding, observable flags flipped, the pay button
 * recalculated through updateButtonState, and dialogs opened. onNotice and onWarning decide
 * whether the commission counts as ready. onAmountChanged stores the commission percentage and may
 * open the review dialog. onSessionExpired closes that dialog and opens one tagged "cheque", built
 * from the current form. The handler keeps no state of its own: commission, amount, balance,
 * sender and reviewDialog all live on the fragment.
 */
package uz.gallenex.retail.ui.main.fragments.payments.requisite.sub

import android.view.View
import java.text.SimpleDateFormat
import java.util.Calendar
import uz.gallenex.retail.ui.main.fragments.payments.requisite.model.RequisiteData
import uz.myid.android.sdk.Iz3
import uz.myid.android.sdk.Zz3
import uz.myid.android.sdk.PanUtils
import uz.myid.android.sdk.tz3

class RequisitePayEventHandler(private val fragment: RequisitePayFragment) :
    RequisitePayViewModel.PayViewListener {

    override fun onWarning(message: String) {
        fragment.binding.M.visibility = View.VISIBLE
        fragment.showAlert(message, null, null)
        fragment.binding.R.setText(message)
        // Clearing the commission flag before updateButtonState is what makes that call disable
        // paying.
        fragment.isCommissionReady.set(false)
        fragment.updateButtonState()
    }

    override fun onInfo(error: String) {
    }

    override fun onConfirm(name: String) {
        fragment.binding.V.setText(name)
    }

    override fun onNotice(mfoName: String) {
        fragment.binding.M.visibility = View.GONE
        fragment.binding.R.setText(mfoName)
        // A ready commission is one of the conditions updateButtonState needs before it enables
        // paying.
        fragment.isCommissionReady.set(true)
        fragment.updateButtonState()
    }

    override fun onSessionExpired() = fragment.run {
        reviewDialog?.dismiss()

        val cardName = binding.b0.text.toString()
        val cardNumber = binding.c0.text.toString()
        // toLong truncates the tiyin amount, so 1234.9 becomes "1234".
        val amount = this.amount.toLong().toString()

        val receiverName = binding.V.text.toString()
        val receiverAccount = binding.U.text.toString()
        val othersAmount = this.amount.toLong().toString()
        val receiverMfo = binding.D.text.toString()
        val comment = binding.S.text.toString()
        val transactionDate = SimpleDateFormat("dd.MM.yyyy")
            .format(
                Calendar.getInstance()
                    .getTime()
            )
        // The status is fixed to "WAITING" and the date is today's. The fee is commission percent
        // of the amount, so commission 1.0 on amount 50000 gives 500.0. Commission must already
        // have been stored by onAmountChanged, because the !! calls throw on null.
        val requisiteData =
            RequisiteData(
                0L,
                null,
                cardName,
                receiverName,
                cardNumber,
                receiverAccount,
                "WAITING",
                receiverMfo,
                amount,
                othersAmount,
                ((commission!! / 100.0) * this.amount),
                null,
                transactionDate,
                comment,
                null,
                null
            )
        // fillRequisite is handed over as a callback taking a RequisiteData, so data of that shape
        // can be written back into the form.
        val chequeDialog = tz3(
            requisiteData,
            true,
            this.amount,
            (commission!! / 100.0) * this.amount,
            { data: RequisiteData -> fillRequisite(data) }
        )
        chequeDialog.show(childFragmentManager, "cheque")
    }

    override fun onAlert(error: String) {
        fragment.isLoading.set(false)
        fragment.showAlert(error, null, null)
    }

    override fun onAmountChanged(commission: Double) = fragment.run {
        isLoading.set(false)
        this.commission = commission
        val hasBalance = run {
            val liveBalance = hasEnoughBalance

            // This check includes the commission, unlike updateButtonState: amount 10000 with
            // commission 1.0 needs a balance of at least 10100.
            if (amount * (1 + commission / 100.0) <= balance) {
                liveBalance.set(true)
            } else hasEnoughBalance.set(false)

            liveBalance.get()
        }

        // isPayEnabled can only be true after updateButtonState saw a non-null sender, which the
        // sender!! below relies on.
        if (hasBalance && isPayEnabled.get()) {
            PanUtils.logMessage("commission: " + (commission))
            PanUtils.logMessage("amount: " + (amount))
            PanUtils.logMessage("commission?.times(amount): " + ((commission * amount)))

            val recipientName = binding.V.text.toString()
            val recipientAccount = binding.U.text.toString()
            val amount = this@run.amount
            val purpose = binding.S.text.toString()
            val mfo = binding.D.text.toString()
            val mfoName = binding.R.text.toString()
            val type = sender!!
            val reviewCallback = Iz3(this@run)
            // Kept on the fragment so onSessionExpired can dismiss it later.
            reviewDialog = Zz3(
                recipientName,
                recipientAccount,
                amount,
                (commission / 100.0) * amount,
                purpose,
                mfo,
                mfoName,
                true,
                type,
                reviewCallback
            )
            reviewDialog!!.show(childFragmentManager, "review")
        }
    }

    override fun onError(message: String) {
        fragment.showAlert(message, null, null)
    }
}
