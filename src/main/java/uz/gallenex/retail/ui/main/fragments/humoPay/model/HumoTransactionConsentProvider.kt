/*
 * Answers the HCE library's consent and cardholder-verification questions for a tap payment,
 * mostly with fixed values, while keeping an authenticated flag and leaving the timing of the last
 * successful verification to CdCvmValidator. HumoTransactionListener calls onTransactionCompleted
 * after each completed payment; that call updates the flag and passes the outcome on to the
 * validator. setLastAuthTime gives the validator the time a verification succeeded, and
 * getTimeOfLastSuccessfulCDCVM reads it back.
 */
package uz.gallenex.retail.ui.main.fragments.humoPay.model

import android.os.PowerManager
import android.util.Log
import com.quatalin.hce.dao.CDCVMMethod
import com.quatalin.hce.dao.CompletedTransactionOutcome
import com.quatalin.hce.dao.HCECard
import com.quatalin.hce.dao.Transaction
import com.quatalin.hce.dao.TransactionAdvice
import com.quatalin.hce.dao.TransactionRepeatReason
import com.quatalin.hce.listeners.TransactionConsentProvider

class HumoTransactionConsentProvider(val flexibleCdCvmValidator: CdCvmValidator,
                                     val powerManager: PowerManager
) : TransactionConsentProvider {
    /**
     * Starts true, so the first payment counts as authenticated. onTransactionCompleted sets it to
     * false after any outcome except WALLET_ACTION_REQUIRED, and the value stays false until a
     * caller sets it again.
     */
    var authenticated = true


    override fun getTimeOfLastSuccessfulCDCVM(): Long {
        Log.d("ggtt", "getTimeOfLastSuccessfulCDCVM: ")
        return flexibleCdCvmValidator.timeOfLastSuccessfulCdCvm
    }

    override fun isConsentGiven(): Boolean {
        Log.d("ggtt", "isConsentGiven: ")
        // Consent follows the screen state: a tap while the device is not interactive (screen off)
        // reports no consent.
        return powerManager?.isInteractive == true
    }

    override fun isAuthenticated(card: HCECard?): Boolean {
        Log.d("ggtt", "isAuthenticated: ")
        return authenticated
    }

    override fun getAuthenticationMethod(): CDCVMMethod {
        Log.d("ggtt", "getAuthenticationMethod: ")
        return CDCVMMethod.PASSCODE
    }

    override fun isCDCVMBlocked(): Boolean {
        Log.d("ggtt", "isCDCVMBlocked: ")
        return false
    }

    override fun isCDCVMEnabled(): Boolean {
        Log.d("ggtt", "isCDCVMEnabled: ")
        return true
    }

    override fun getFinalAssessment(transactionAdvice: TransactionAdvice?,
                                    requiredActions: List<TransactionRepeatReason>?,
                                    transaction: Transaction?): TransactionAdvice {
        // Passes the library's advice through unchanged, so PROCEED stays PROCEED and any other
        // advice is returned as given.
        if (transactionAdvice != TransactionAdvice.PROCEED) {
            Log.d("ggtt", "getFinalAssessment: Prodceed ")
            return transactionAdvice!!
        }
        Log.d("ggtt", "getFinalAssessment: ")
        return TransactionAdvice.PROCEED
    }

    fun setLastAuthTime(timeMs: Long) {
        Log.d("ggtt", "setLastAuthTime: ")
        flexibleCdCvmValidator.setLastAuthTime(timeMs)
    }

    fun onTransactionCompleted(
        transactionOutcome: CompletedTransactionOutcome?
    ) {
        Log.d("ggtt", "onTransactionCompleted: ")
        // WALLET_ACTION_REQUIRED keeps the current value. Every other outcome, including null,
        // clears it.
        authenticated =
            if (transactionOutcome == CompletedTransactionOutcome.WALLET_ACTION_REQUIRED) {
                authenticated
            } else {
                false
            }

        // The flag is updated first, then the validator gets the same outcome.
        flexibleCdCvmValidator.onTransactionCompleted(transactionOutcome)
    }
}
