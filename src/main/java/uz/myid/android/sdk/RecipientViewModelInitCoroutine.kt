/*
 * Launches a RecipientViewModelCoroutine block in the scope that PairFactory gives for the view
 * model, with null as the block's first argument.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.payments.cashback.recipient.RecipientViewModel

internal fun recipientViewModelInit(viewModel: RecipientViewModel) {
    val viewModelScope = PairFactory.viewModelScope(viewModel)
    CoroutineLauncher.launch(
        coroutineScope = viewModelScope,
        block = RecipientViewModelCoroutine(null, viewModel)
    )
}
