package uz.myid.android.sdk

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import uz.gallenex.retail.ui.main.fragments.payments.model.PayChequeRequest
import uz.gallenex.retail.ui.main.fragments.payments.phone.PaymentPhoneViewModel

// What the phone payment's view model (PaymentPhoneViewModel) names and no file holds, written
// from its calls: the cashback payment flag and the payment of a created cheque.

/** Whether a phone payment may pay with cashback. No remote config answers here: on. */
object CashbackPaymentFeature : FeatureFlag<BooleanFlagValue> {
    override fun value() = BooleanFlagValue(true)
    override fun getId() = "enable_cashback_payment"
}

/** Pays the created cheque on [path] ([payCheque]), launched by the view model once the cheque is made. */
class PayChequeAction(
    private val viewModel: PaymentPhoneViewModel,
    private val path: String,
    private val request: PayChequeRequest,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = payCheque(viewModel, path, request)
}

/** The error text that the payment sets, under the name [payCheque] calls it by. */
val PaymentPhoneViewModel.errorMessageData: MutableLiveData<String>
    get() = errorMessage

/** The body of a successful answer, under the name the phone payment reads it by. */
val <T> ApiSuccess2<T>.response: T
    get() = data
