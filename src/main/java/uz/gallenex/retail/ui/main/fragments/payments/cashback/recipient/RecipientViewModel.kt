/*
 * Holds the payment recipient read from saved state and a query state flow, and runs its setup
 * from three init blocks: a launched coroutine, SDK registration and observation of the query.
 * Kotlin runs property initializers and init blocks in declaration order, so the coroutine is
 * launched before recipient and queryState are assigned.
 */
package uz.gallenex.retail.ui.main.fragments.payments.cashback.recipient

import uz.gallenex.legacy.payment.model.Recipient
import uz.myid.android.sdk.AnalyticsManager
import uz.myid.android.sdk.FlowOperators
import uz.myid.android.sdk.MutableStateFlow
import uz.myid.android.sdk.RecipientQueryCollector
import uz.myid.android.sdk.RecipientViewModelInitCoroutine
import uz.myid.android.sdk.SavedStateHandle
import uz.myid.android.sdk.SdkUtils
import uz.myid.android.sdk.SharedInstance
import uz.myid.android.sdk.Transfer20Mediator
import uz.myid.android.sdk.ViewModel
import uz.myid.android.sdk.launch
import uz.myid.android.sdk.viewModelScope

class RecipientViewModel(
    val mediatorFactory: Transfer20Mediator.Factory,
    val analyticsManager: AnalyticsManager,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    init {
        viewModelScope.launch(block = RecipientViewModelInitCoroutine(null, this))
    }

    /**
     * requireNotNull throws IllegalArgumentException when saved state has no value under
     * "payment.recipient", so the view model cannot be created without it.
     */
    val recipient: Recipient = requireNotNull(savedStateHandle.get<Recipient>("payment.recipient"))

    init {
        SdkUtils.register(SharedInstance)
    }

    val queryState = MutableStateFlow("")

    init {
        // queryState starts as an empty string and is observed through a RecipientQueryCollector
        // bound to this view model.
        FlowOperators.observe(queryState, RecipientQueryCollector(null, this))
    }
}
