/*
 * Pays a credit cheque. payCheque builds a PayChequeRequest from its arguments, posts it to the
 * bm-tran pay endpoint inside FE.B, and routes the reply by its type. An accepted tB reply gets
 * the recipient's logo and is posted to chequeResult, and the stored credits update time is
 * zeroed. A rejected tB reply, an nB or a ZA posts text to errorMessageLiveData, and any other
 * reply type posts nothing.
 */
package uz.gallenex.retail.ui.main.fragments.payments.credit.pay

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeModel
import uz.gallenex.retail.ui.main.fragments.payments.model.PayChequeParam
import uz.gallenex.retail.ui.main.fragments.payments.model.PayChequeRequest
import uz.myid.android.sdk.FE
import uz.myid.android.sdk.MF3
import uz.myid.android.sdk.Wz2
import uz.myid.android.sdk.ZA
import uz.myid.android.sdk.nB
import uz.myid.android.sdk.r60
import uz.myid.android.sdk.rn4
import uz.myid.android.sdk.tB

class PaymentCreditChequeViewModel(
    private val repository: MF3,
    private val sharedPreferences: SharedPreferences,
    sessionData: rn4
) : ViewModel(){

    val errorMessageLiveData = MutableLiveData<String>()
    private val errorMessage = errorMessageLiveData

    val chequeResult = MutableLiveData<CreateChequeModel>()

    fun payCheque(
        id: Long,
        code: String,
        amount: Long?,
        phone: String,
        flow: String,
        account: String,
        recipientId: Long?
    ) {
        // code, phone and flow go inside params, while id, account and amount sit at the top
        // level; a null amount is passed as is, and recipientId is not sent, only used for the
        // logo lookup below.
        val requestModel =
            PayChequeRequest(
                id = id,
                account = account,
                amount = amount,
                params = PayChequeParam(code = code, phone = phone, flow = flow)
            )
        FE.B(r60.w(this), null, null, {
            when (val response = repository.j("services/mbms/api/bm-tran/pay", requestModel)) {
                is tB -> {
                    // Comparing with true sends a null response.a, or a null e() result, to the
                    // else branch, where apply on a null a posts no message.
                    if (response.a?.e() == true) {
                        // When no recipient matches recipientId, recipient is null and the cheque
                        // keeps a null logo URL.
                        val recipient = repository.c.E().d(recipientId)
                        response.a?.b()?.apply {
                            recipientLogoUrl = recipient?.logo
                            chequeResult.l(this)
                        }
                        sharedPreferences.edit().apply {
                            putLong("CREDITS_LAST_UPDATE_TIME", 0L)
                        }.apply()
                    } else {
                        response.a?.apply {
                            // Server message, else the localized details for the current app language
                            errorMessage.l(
                                d() ?: when (Wz2.b) {
                                    "en" -> c()?.en ?: toString()
                                    "uz" -> c()?.uz ?: toString()
                                    else -> c()?.ru ?: toString()
                                }
                            )
                        }
                    }
                }

                is nB -> {
                    // nB carries its text in b while ZA carries it in a; both are posted
                    // unchanged.
                    errorMessage.l(response.b)
                }
                is ZA -> {
                    errorMessage.l(response.a)
                }
                else -> {

                }
            }
        }, 3)
    }
}
