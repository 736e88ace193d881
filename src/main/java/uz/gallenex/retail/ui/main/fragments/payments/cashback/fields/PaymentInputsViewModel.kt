package uz.gallenex.retail.ui.main.fragments.payments.cashback.fields

import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import uz.gallenex.legacy.payment.model.Recipient
import uz.gallenex.legacy.payment.model.RecipientField
import uz.gallenex.retail.database.AnorDatabase
import uz.myid.android.sdk.AccountHistoryStore
import uz.myid.android.sdk.CheckUseCaseImpl2
import uz.myid.android.sdk.OrbitContainer
import uz.myid.android.sdk.PaymentField
import uz.myid.android.sdk.ServiceFieldsUseCase
import uz.myid.android.sdk.ServiceValidationUseCase
import uz.myid.android.sdk.StateContainerOwner
import uz.myid.android.sdk.reduce

/**
 * The payment inputs screen: loads the recipient (from the arguments, or by id), builds its inputs,
 * and runs the check before the payment.
 */
class PaymentInputsViewModel(
    val savedState: SavedStateHandle,
    val fieldsUseCase: ServiceFieldsUseCase,
    val checkUseCase: CheckUseCaseImpl2,
    val validationUseCase: ServiceValidationUseCase,
    val database: AnorDatabase,
) : ViewModel(), StateContainerOwner<PaymentInputsContract.State, PaymentInputsSideEffect> {

    override val container = OrbitContainer<PaymentInputsContract.State, PaymentInputsSideEffect>(
        PaymentInputsContract.State(), viewModelScope
    )

    val accountHistoryStore: AccountHistoryStore
        get() = database.cardDao()

    init {
        // The fragment stores the full recipient when it has one, and its id in any case.
        val recipient = savedState.get<Recipient>("payment.recipient")
        val id = savedState.get<Long>("payment.recipient.id")
        if (recipient != null) {
            container.intent { reduce { state.copy(recipient = recipient) } }
            onRecipientLoaded(recipient)
        } else if (id != null) {
            container.intent { GetRecipientByIdContinuation(this@PaymentInputsViewModel, id).run(this) }
        }
    }

    /** Loads the inputs of the recipient now in state. */
    fun onRecipientLoaded(recipient: Recipient) {
        container.intent { getRecipientFields(this@PaymentInputsViewModel, recipient.id) }
    }

    fun onAmountChanged(amount: String?) = container.intent { reduce { state.copy(amount = amount) } }

    fun applyFields(fields: ArrayList<PaymentField>) = container.intent { reduce(ApplyLinearInfosState(fields)) }

    fun checkAndPay(items: List<PaymentField>) = container.intent { CheckAndPayCoroutine(items, this@PaymentInputsViewModel)(this) }

    fun navigateToScreen(fragment: Fragment) = container.intent { this.navigateToScreen(fragment) }

    /** A field the user must fill in: one that is not optional. */
    fun isAccountFieldRequired(field: RecipientField): Boolean = field.optional != true

    /** The history keeps one account per field, so a field with any saved account is not saved again. */
    suspend fun isAccountSaved(field: RecipientField): Boolean = accountHistoryStore.fetchIds(field.id).isNotEmpty()
}
