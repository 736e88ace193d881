package uz.gallenex.retail.ui.main.fragments.payments.phone

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeModel
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeRequest
import uz.gallenex.retail.ui.main.fragments.payments.model.PayChequeParam
import uz.gallenex.retail.ui.main.fragments.payments.model.PayChequeRequest
import uz.myid.android.sdk.ApiError
import uz.myid.android.sdk.ApiFailure2
import uz.myid.android.sdk.ApiSuccess2
import uz.myid.android.sdk.AppLanguage
import uz.myid.android.sdk.CashbackPaymentFeature
import uz.myid.android.sdk.FeatureConfig
import uz.myid.android.sdk.PayChequeAction
import uz.myid.android.sdk.PaymentRepositoryHolder
import uz.myid.android.sdk.launch
import uz.myid.android.sdk.getFeature
import uz.myid.android.sdk.isEnabled
import uz.myid.android.sdk.message
import uz.myid.android.sdk.response
import uz.myid.android.sdk.viewModelScope

/**
 * Phone payment screen controls
 */
class PaymentPhoneViewModel(

    val repository: PaymentRepositoryHolder,
    private val sharedPreferences: SharedPreferences,
    featureConfig: FeatureConfig

) : ViewModel() {

    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: MutableLiveData<String> = _errorMessage

    val chequeResult = MutableLiveData<CreateChequeModel>()

    internal val amount = MutableLiveData(0.0)

    val featureEnabled = featureConfig.getFeature(CashbackPaymentFeature).isEnabled

    val pendingCheque = MutableLiveData<CreateChequeModel>()

    fun createCheque(
        createChequeRequest: CreateChequeRequest,
        fromCard: String?,
        toCard: String?,
        currency: String?,
        agentTranId: String?
    ) {
        // A non-null "debug_path_cheque" preference overrides the default cheque endpoint; only a
        // missing key falls back to it.
        val pathDebug = sharedPreferences.getString("debug_path_cheque", null)
        val path = pathDebug ?: "services/mbms/api/bm-tran/check"

        viewModelScope.launch {
            when (val result = repository.createCheque(path, createChequeRequest)) {
                is ApiSuccess2 -> {
                    // A null response or a success flag other than true goes to the error branch,
                    // which posts nothing when the response itself is null.
                    if (result.response?.success == true) {
                        // Any exception from posting the cheque is swallowed so that payment of
                        // the created cheque still starts below.
                        try {
                            result.response.data?.let { chequeResult.postValue(it) }
                        } catch (e: Exception) {
                            // ignored
                        }
                        // Payment is launched only when the cheque has data; its id links the pay
                        // request to the created cheque.
                        result.response.data?.let {
                            val payChequeParam =
                                PayChequeParam(fromCard, toCard, currency, null)
                            val payChequeRequest = PayChequeRequest(
                                it.id,
                                agentTranId,
                                null,
                                payChequeParam
                            )
                            // Same override rule as the cheque path, keyed by "debug_path_pay".
                            val pathDebug = sharedPreferences.getString("debug_path_pay", null)
                            val pathPay = pathDebug ?: "services/mbms/api/bm-tran/pay"
                            viewModelScope.launch(
                                block = PayChequeAction(this@PaymentPhoneViewModel, pathPay, payChequeRequest, null)
                            )
                        }
                    } else {
                        result.response?.let { apiError2 ->
                            val messageUz =
                                apiError2.details?.uz ?: apiError2.toString()
                            val messageRu =
                                apiError2.details?.ru ?: apiError2.toString()
                            val messageEn =
                                apiError2.details?.en ?: apiError2.toString()
                            // The response's own message wins over localized details; each
                            // language falls back to the response's string form, and an unknown
                            // app language uses Russian.
                            _errorMessage.postValue(
                                apiError2.message ?: when (AppLanguage.appLang) {
                                    "uz" -> messageUz
                                    "ru" -> messageRu
                                    "en" -> messageEn
                                    else -> messageRu
                                }
                            )
                        }
                    }
                }

                is ApiFailure2 -> {
                    // Transport failures and API errors both surface only their message; no cheque
                    // or payment state is changed.
                    _errorMessage.postValue(result.message)
                }

                is ApiError -> {
                    _errorMessage.postValue(result.message)
                }
            }
        }
    }
}
