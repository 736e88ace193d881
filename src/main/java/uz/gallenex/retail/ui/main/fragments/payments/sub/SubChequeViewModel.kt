/*
 * Creates and pays cheques through the cheque API and reports the outcomes to the UI through
 * LiveData. Each public method reads its endpoint path from SharedPreferences, falling back to a
 * built-in path, and runs the request in viewModelScope. Each request goes through call(), which
 * turns a Retrofit response or a thrown exception into a ChequeCall. createResult and payResult
 * carry State values, while error texts go to errorMessage, except in chequeSharedCard, which puts
 * them into State.Error. The eight-argument createCheque chains creation into payment of the new
 * cheque.
 */
package uz.gallenex.retail.ui.main.fragments.payments.sub

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import retrofit2.Response
import uz.gallenex.core.network.model.session.LegacySessionData as rn4
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeModel
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeRequest
import uz.gallenex.retail.ui.main.fragments.payments.model.PayChequeParam
import uz.gallenex.retail.ui.main.fragments.payments.model.PayChequeRequest
import uz.myid.android.sdk.AppLanguage
import uz.myid.android.sdk.ChequeApi as MF3
import uz.myid.android.sdk.DefaultResponse
import uz.myid.android.sdk.ShareChequeRequest

/**
 * Endpoint paths are read from sharedPreferences on every call, so a changed key takes effect on
 * the next request without recreating the ViewModel.
 */
class SubChequeViewModel(
    private val repository: MF3,
    private val sharedPreferences: SharedPreferences,
    sessionData: rn4
) : ViewModel() {

    /**
     * It is written only with postValue from coroutines, and LiveData re-delivers a repeated
     * identical text, so the same error shows again.
     */
    private val errorMessage = MutableLiveData<String>()
    /**
     * The getter returns the same mutable instance, so observers through this property can also
     * write to it.
     */
    val errorMessageView: MutableLiveData<String>
        get() = errorMessage

    /**
     * payCheque moves this from InProgress to Success or Idle, but the chained createCheque only
     * ever posts Success here.
     */
    val payResult = MutableLiveData<State<CreateChequeModel>>()
    val payResultView: MutableLiveData<State<CreateChequeModel>>
        get() = payResult

    /**
     * Both the one-argument createCheque and chequeSharedCard write here, so one observer sees the
     * progress and outcome of both calls.
     */
    val createResult = MutableLiveData<State<CreateChequeModel>>()
    val createResultView: MutableLiveData<State<CreateChequeModel>>
        get() = createResult


    fun createCheque(createChequeRequest: CreateChequeRequest) {
        // Setting value is synchronous, so observers see InProgress before the request starts, and
        // this method must be called on the main thread.
        createResult.value = State.InProgress
        viewModelScope.launch {
            val pathCheque = sharedPreferences.getString("debug_path_cheque", null)
                ?: "services/mbms/api/bm-tran/check"

            // Idle is posted for every outcome except a successful answer with data: a failure, a
            // null body, success false, or success with null data. In the last two body cases no
            // error text follows, so the UI only leaves InProgress.
            when (val result = call { repository.createCheque(pathCheque, createChequeRequest) }.also { if (it !is ChequeCall.Answered || it.body?.success != true || it.body?.data == null) createResult.postValue(State.Idle) }) {
                is ChequeCall.Answered -> {
                    val body = result.body
                    if (body != null && body.success) {
                        // When success is true but data is null, nothing is posted here, and the
                        // Idle posted above is the only result.
                        body.data?.let { cheque ->
                            createResult.postValue(State.Success(cheque))
                        }
                    } else if (body != null) {
                        // Server message first, otherwise the details text in the app language (Russian by default)
                        errorMessage.postValue(
                            body.message ?: when (AppLanguage.appLang) {
                                "uz" -> body.details?.uz ?: body.toString()
                                "en" -> body.details?.en ?: body.toString()
                                else -> body.details?.ru ?: body.toString()
                            }
                        )
                    }
                }

                is ChequeCall.Failed -> {
                    // The message is the HTTP reason phrase, the status code, or the exception
                    // text, as chosen in call().
                    errorMessage.postValue(result.message)
                }
            }
        }
    }

    /**
     * Creates the cheque and then pays it by card. It never sets InProgress or Idle, and it leaves
     * createResult untouched, so a failure at either step shows up only in errorMessage.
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
        // toLong() truncates toward zero, so an amount of 1500.75 is sent as 1500, and every call
        // sends a fresh random UUID.
        val request = CreateChequeRequest(
            UUID.randomUUID().toString(),
            id.toString(),
            amount.toLong(),
            account,
            null,
            "860"
        )
        viewModelScope.launch {
            val pathCheque = sharedPreferences.getString("debug_path_cheque", null)
                ?: "services/mbms/api/bm-tran/check"

            // Unlike the one-argument overload, no Idle is posted when this call fails.
            when (val result = call { repository.createCheque(pathCheque, request) }) {
                is ChequeCall.Answered -> {
                    val body = result.body
                    if (body != null && body.success) {
                        // The payment targets the id the server gave the new cheque and sends a
                        // null amount, whereas payCheque passes the caller's amount through.
                        body.data?.let { cheque ->
                            // This version's pay request names the card by its number (token) only.
                            val request = PayChequeRequest(
                                billId = cheque.id,
                                type = chequeCode,
                                amount = null,
                                params = PayChequeParam(
                                    token = cardNumber,
                                    account = account,
                                    mfo = null,
                                    select = null
                                )
                            )

                            // This path is read only after creation has succeeded, so a key
                            // changed in between is picked up.
                            val payPath = sharedPreferences.getString("debug_path_pay", null)
                                ?: "services/mbms/api/bm-tran/pay"

                            // The payment runs as its own coroutine in the same scope, so it is
                            // cancelled with the ViewModel even though the outer coroutine has
                            // already finished.
                            viewModelScope.launch {

                                when (val result = call { repository.payCheque(payPath, request) }) {
                                    is ChequeCall.Answered -> {
                                        val body = result.body
                                        if (body != null && body.success) {
                                            body.data?.let {
                                                payResult.postValue(State.Success(it))
                                            }
                                        } else if (body != null) {
                                            // If the message and the language's details text are
                                            // both null, the response's toString() is shown, and
                                            // any language other than uz or en takes the ru
                                            // branch.
                                            errorMessage.postValue(
                                                body.message ?: when (AppLanguage.appLang) {
                                                    "uz" -> body.details?.uz ?: body.toString()
                                                    "en" -> body.details?.en ?: body.toString()
                                                    else -> body.details?.ru ?: body.toString()
                                                }
                                            )
                                        }
                                    }

                                    is ChequeCall.Failed -> {
                                        errorMessage.postValue(result.message)
                                    }
                                }
                            }
                        }
                    } else if (body != null) {
                        errorMessage.postValue(
                            body.message ?: when (AppLanguage.appLang) {
                                "uz" -> body.details?.uz ?: body.toString()
                                "en" -> body.details?.en ?: body.toString()
                                else -> body.details?.ru ?: body.toString()
                            }
                        )
                    }
                }

                is ChequeCall.Failed -> {
                    errorMessage.postValue(result.message)
                }
            }
        }
    }

    /**
     * Pays an existing cheque by id. The card number is sent as the token, no account is sent, and
     * a null amount is passed through as null.
     */
    fun payCheque(
        id: Long,
        cardNumber: String,
        amount: Long?,
        cardExpiry: String,
        cardHolder: String,
        chequeCode: String,
        phone: String
    ) {
        // This version's pay request names the card by its number (token) only.
        val request = PayChequeRequest(
            billId = id,
            type = chequeCode,
            amount = amount,
            params = PayChequeParam(
                token = cardNumber,
                account = null,
                mfo = null,
                select = null
            )
        )

        // This path is read on the calling thread before launch, while createCheque reads its path
        // inside the coroutine.
        val payPath = sharedPreferences.getString("debug_path_pay", null)
            ?: "services/mbms/api/bm-tran/pay"

        payResult.value = State.InProgress
        viewModelScope.launch {

            // Idle is posted on the same terms as in createCheque, so a refusal yields Idle
            // followed by a text in errorMessage.
            when (val result = call { repository.payCheque(payPath, request) }.also { if (it !is ChequeCall.Answered || it.body?.success != true || it.body?.data == null) payResult.postValue(State.Idle) }) {
                is ChequeCall.Answered -> {
                    val body = result.body
                    if (body != null && body.success) {
                        body.data?.let {
                            payResult.postValue(State.Success(it))
                        }
                    } else if (body != null) {
                        errorMessage.postValue(
                            body.message ?: when (AppLanguage.appLang) {
                                "uz" -> body.details?.uz ?: body.toString()
                                "en" -> body.details?.en ?: body.toString()
                                else -> body.details?.ru ?: body.toString()
                            }
                        )
                    }
                }

                is ChequeCall.Failed -> {
                    errorMessage.postValue(result.message)
                }
            }
        }

    }

    /**
     * Asks for the shared card of a created cheque that came back without one; the answer is the
     * cheque again, posted as the create result, and a refusal is posted as its error.
     */
    fun chequeSharedCard(request: ShareChequeRequest) {
        createResult.value = State.InProgress
        viewModelScope.launch {
            val path = sharedPreferences.getString("debug_path_shared_card", null)
                ?: "services/mbms/api/bm-tran/shared-card"
            // A failed call is reported here and not in errorMessage.
            when (val result = call { repository.chequeSharedCard(path, request) }) {
                is ChequeCall.Answered -> {
                    val body = result.body
                    val cheque = body?.data
                    // Idle is never posted here. A refusal becomes Error with the server message
                    // or the body text, and a null body gives Error with an empty message.
                    createResult.postValue(
                        if (body != null && body.success && cheque != null) State.Success(cheque)
                        else State.Error(body?.message ?: body?.toString().orEmpty())
                    )
                }
                is ChequeCall.Failed -> createResult.postValue(State.Error(result.message))
            }
        }
    }

    /** A cheque call's outcome: the server answered (its body, if any), or the call failed (HTTP or network). */
    private sealed interface ChequeCall {
        /**
         * body is null when a successful HTTP response carries no content.
         */
        class Answered(val body: DefaultResponse<CreateChequeModel>?) : ChequeCall
        class Failed(val message: String) : ChequeCall
    }

    /**
     * A non-2xx status becomes Failed with the reason phrase or, if that is empty, the code, so a
     * 502 with no phrase gives "502". A CancellationException is rethrown so that cancelling the
     * coroutine is not reported as an error. runCatching would otherwise catch it and post a
     * message after the ViewModel was cleared.
     */
    private suspend fun call(request: suspend () -> Response<DefaultResponse<CreateChequeModel>>): ChequeCall =
        runCatching { request() }.fold(
            onSuccess = { response ->
                if (response.isSuccessful) ChequeCall.Answered(response.body())
                else ChequeCall.Failed(response.message().ifEmpty { response.code().toString() })
            },
            onFailure = {
                if (it is CancellationException) throw it
                ChequeCall.Failed(it.message ?: it.toString())
            },
        )
}
