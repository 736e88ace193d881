/*
 * Asks the repository to check an account and passes the outcome to the view model's listener. A
 * returned name goes to onConfirm, and a message goes to onInfo.
 */
package uz.gallenex.retail.ui.main.fragments.payments.requisite.sub

import uz.myid.android.sdk.DefaultResponse
import uz.myid.android.sdk.Success

suspend fun checkAccountCoroutine(
    model: RequisitePayViewModel,
    account: String
) {
    // Any result other than Success is ignored, so the listener gets no call at all.
    when (val result = model.repository.checkAccount(account)) {
        is Success -> {
            val response = result.value as DefaultResponse?
            if (response?.data != null) {
                @Suppress("UNCHECKED_CAST")
                val data = response.data as Map<String, String>

                if (response.success) {
                    // The lowercase and uppercase keys are both checked. If both are present,
                    // onConfirm fires twice and the uppercase value lands last.
                    if (data["name"] != null) model.listener.onConfirm(data["name"]!!)
                    if (data["NAME"] != null) model.listener.onConfirm(data["NAME"]!!)
                } else {
                    data["message"]?.let { model.listener.onInfo(it) }
                    data["MESSAGE"]?.let { model.listener.onInfo(it) }
                }
            } else {
                response?.message?.let {
                    model.listener.onInfo(it)
                }
            }
        }
        else -> {}
    }
}
