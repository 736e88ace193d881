/*
 * Keeps the time of the last successful cardholder check in shared preferences under
 * "LastAuthTime", where -1 means there is none.
 */
package uz.gallenex.retail.ui.main.fragments.humoPay.model

import android.content.SharedPreferences
import com.quatalin.hce.dao.CompletedTransactionOutcome

class CdCvmValidator(val sharedPreferences: SharedPreferences) {

    /**
     * Any negative stored value, for example -5, reads back as -1.
     */
    val timeOfLastSuccessfulCdCvm: Long
        get() = if (lastAuthTime < 0) {
            -1
        } else {
            lastAuthTime
        }

    /**
     * A missing key reads as -1.
     */
    private val lastAuthTime: Long
        get() = sharedPreferences.getLong("LastAuthTime", -1)

    /**
     * A null outcome is ignored, and only WALLET_ACTION_REQUIRED clears the stored time.
     */
    fun onTransactionCompleted(completedTransactionOutcome: CompletedTransactionOutcome?) {
        completedTransactionOutcome?.let {
            when (it) {
                CompletedTransactionOutcome.WALLET_ACTION_REQUIRED -> {
                    resetAuthStatus()
                }
                else -> Unit
            }
        }
    }

    fun resetAuthStatus() {
        setLastAuthTime(-1)
    }

    fun setLastAuthTime(timestamp: Long) {
        sharedPreferences.edit().putLong("LastAuthTime", timestamp).apply()
    }
}
