package uz.gallenex.retail.ui.main.fragments.payments.sub

import android.content.SharedPreferences
import java.util.UUID
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeModel
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeRequest
import uz.gallenex.retail.ui.main.fragments.payments.model.PayChequeParam
import uz.gallenex.retail.ui.main.fragments.payments.model.PayChequeRequest
import uz.myid.android.sdk.FE
import uz.myid.android.sdk.MF3
import uz.myid.android.sdk.Q53
import uz.myid.android.sdk.Wz2
import uz.myid.android.sdk.ZA
import uz.myid.android.sdk.n75
import uz.myid.android.sdk.nB
import uz.myid.android.sdk.r60
import uz.myid.android.sdk.rn4
import uz.myid.android.sdk.tB

class SubChequeViewModel(
    private val repository: MF3,
    private val sharedPreferences: SharedPreferences,
    sessionData: rn4
) : n75() {

    private val errorMessage = Q53<String>()
    val errorMessageView: Q53<String>
        get() = errorMessage

    private val payResult = Q53<CreateChequeModel>()
    val payResultView: Q53<CreateChequeModel>
        get() = payResult

    private val createResult = Q53<CreateChequeModel>()
    val createResultView: Q53<CreateChequeModel>
        get() = createResult


    fun createCheque(createChequeRequest: CreateChequeRequest) {
        FE.B(r60.w(this)) {
            // A path stored under this preference key replaces the default endpoint. The lookup
            // happens inside the launched block, so a change made before the block runs is picked
            // up.
            val pathCheque = sharedPreferences.getString("debug_path_cheque", null)
                ?: "services/mbms/api/bm-tran/check"

            when (val result = repository.h(pathCheque, createChequeRequest)) {
                is tB -> {
                    val body = result.a
                    // When the result is the success type but the body is null, nothing is posted
                    // to any observer, so the screen gets neither a result nor an error.
                    if (body != null && body.e()) {
                        // If the body reports success but carries no cheque, nothing is posted
                        // either.
                        body.b()?.let { cheque ->
                            createResult.l(cheque)
                        }
                    } else if (body != null) {
                        // Server message first, otherwise the details text in the app language (Russian by default)
                        errorMessage.l(
                            body.d() ?: when (Wz2.b) {
                                "uz" -> body.c()?.uz ?: body.toString()
                                "en" -> body.c()?.en ?: body.toString()
                                else -> body.c()?.ru ?: body.toString()
                            }
                        )
                    }
                }

                is nB -> {
                    errorMessage.l(result.b)
                }

                is ZA -> {
                    errorMessage.l(result.a)
                }
            }
        }
    }

    /**
     * This overload only ever posts to payResult and errorMessage, never to createResult.
     * Observers of createResultView see nothing from this path, even when the cheque is created.
     */
    fun createCheque(
        id: Long,
        amount: Double,
        account: String,
        cardNumber: String,
        cardExpiry: String,
        cardHolder: String,
        chequeCode: String,
        phone: String
    ) {
        // A fresh random UUID is generated on every call, so repeating the call with the same
        // arguments builds a different request each time.
        val request = CreateChequeRequest(
            UUID.randomUUID().toString(),
            id.toString(),
            amount.toLong(),
            account,
            null,
            "860"
        )
        FE.B(r60.w(this)) {
            val pathCheque = sharedPreferences.getString("debug_path_cheque", null)
                ?: "services/mbms/api/bm-tran/check"

            when (val result = repository.h(pathCheque, request)) {
                is tB -> {
                    val body = result.a
                    if (body != null && body.e()) {
                        // The pay request uses the id from the created cheque in the response, not
                        // the id parameter. The parameter only goes into the create request as
                        // text.
                        body.b()?.let { cheque ->
                            val request = PayChequeRequest(
                                id = cheque.id,
                                chequeCode = chequeCode,
                                amount = null,
                                payParam = PayChequeParam(
                                    number = cardNumber,
                                    expiry = cardExpiry,
                                    holderName = cardHolder,
                                    phone = phone
                                )
                            )

                            // The pay path is read only after creation succeeded and returned a
                            // cheque, so a failed creation never touches this preference.
                            val payPath = sharedPreferences.getString("debug_path_pay", null)
                                ?: "services/mbms/api/bm-tran/pay"

                            // The pay call is started as its own block from inside the creation
                            // block. Payment begins only after the create response has been
                            // handled.
                            FE.B(r60.w(this@SubChequeViewModel)) {

                                // This result and body shadow the outer ones from the create call.
                                // Code added below must use the intended pair.
                                when (val result = repository.j(payPath, request)) {
                                    is tB -> {
                                        val body = result.a
                                        if (body != null && body.e()) {
                                            body.b()?.let {
                                                payResult.l(it)
                                            }
                                        } else if (body != null) {
                                            // The error text is chosen in this order: the server
                                            // message, then the details text for the current
                                            // language (Russian for any value other than "uz" or
                                            // "en"), then the body's string form.
                                            errorMessage.l(
                                                body.d() ?: when (Wz2.b) {
                                                    "uz" -> body.c()?.uz ?: body.toString()
                                                    "en" -> body.c()?.en ?: body.toString()
                                                    else -> body.c()?.ru ?: body.toString()
                                                }
                                            )
                                        }
                                    }

                                    is nB -> {
                                        errorMessage.l(result.b)
                                    }

                                    is ZA -> {
                                        errorMessage.l(result.a)
                                    }
                                }
                            }
                        }
                    } else if (body != null) {
                        errorMessage.l(
                            body.d() ?: when (Wz2.b) {
                                "uz" -> body.c()?.uz ?: body.toString()
                                "en" -> body.c()?.en ?: body.toString()
                                else -> body.c()?.ru ?: body.toString()
                            }
                        )
                    }
                }

                is nB -> {
                    errorMessage.l(result.b)
                }

                is ZA -> {
                    errorMessage.l(result.a)
                }
            }
        }
    }

    fun payCheque(
        id: Long,
        cardNumber: String,
        amount: Long?,
        cardExpiry: String,
        cardHolder: String,
        chequeCode: String,
        phone: String
    ) {
        val request = PayChequeRequest(
            id = id,
            chequeCode = chequeCode,
            amount = amount,
            payParam = PayChequeParam(
                number = cardNumber,
                expiry = cardExpiry,
                holderName = cardHolder,
                phone = phone
            )
        )

        // Unlike the create paths, this preference is read on the calling thread before the block
        // is launched. A change made after the call is not seen by this request.
        val payPath = sharedPreferences.getString("debug_path_pay", null)
            ?: "services/mbms/api/bm-tran/pay"

        FE.B(r60.w(this)) {

            when (val result = repository.j(payPath, request)) {
                is tB -> {
                    val body = result.a
                    if (body != null && body.e()) {
                        // A successful body without a payload posts nothing to payResult.
                        body.b()?.let {
                            payResult.l(it)
                        }
                    } else if (body != null) {
                        errorMessage.l(
                            body.d() ?: when (Wz2.b) {
                                "uz" -> body.c()?.uz ?: body.toString()
                                "en" -> body.c()?.en ?: body.toString()
                                else -> body.c()?.ru ?: body.toString()
                            }
                        )
                    }
                }

                is nB -> {
                    errorMessage.l(result.b)
                }

                is ZA -> {
                    errorMessage.l(result.a)
                }
            }
        }

    }
}
