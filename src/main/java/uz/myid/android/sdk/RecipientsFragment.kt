/*
 * Hosts a Compose recipient screen backed by a store obtained from a dependency component. Content
 * turns the store's state and derived items into RecipientVeify inputs and wraps each user action
 * as an intent for the store's accept. Labels are observed once the view exists. They either
 * dismiss the fragment or report a null result through the component's result handler.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import uz.gallenex.feature.asiapay.recipients.model.Recipient
import uz.myid.android.sdk.RecipientsLabel as Label

class RecipientsFragment : BaseDiFragment() {

    // Deps are looked up in the parent chain first, then in this fragment itself
    private val depsLazy = bindDeps<RecipientsComponent> {
        RecipientsComponentImpl(findDeps<RecipientsDeps>())
    }
    private val viewModelLazy = storeLazy<RecipientsStore>(Lifecycle.State.CREATED) {
        depsLazy.value.recipientsStore()
    }

    @Composable
    override fun Content() {
        val state = collectState(stateFlow(viewModelLazy.value))
        // Bound references to the same store's accept compare equal. Keying each remember on it
        // therefore keeps the same callbacks across recompositions and creates new ones only for a
        // different store.
        val acceptReference = viewModelLazy.value::accept
        // Items come from the same state flow as the state, wrapped by RecipientsItemsFlow.
        val items = collectItems(RecipientsItemsFlow(stateFlow(viewModelLazy.value)))
        RecipientVeify(
            state.value,
            items,
            remember(acceptReference) { { searchText: String -> acceptReference(RecipientsIntent.Search(searchText)) } },
            remember(acceptReference) { { recipient: Recipient -> acceptReference(RecipientsIntent.SelectRecipient(recipient)) } },
            remember(acceptReference) { { cardSelect -> acceptReference(RecipientsIntent.SelectCard(cardSelect)) } },
            remember(acceptReference) { { acceptReference(RecipientsIntent.Close) } }
        )
    }

    /**
     * Labels are observed here because viewLifecycleOwner throws if it is read before the view is
     * created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe(labelFlow(viewModelLazy.value), viewLifecycleOwner, ::onLabel)
    }

    private fun onLabel(label: Label) {
        // CloseWithResult does not dismiss here. It only passes null to the result handler.
        when (label) {
            Label.Dismiss -> dismiss()
            is Label.CloseWithResult -> depsLazy.value.resultHandler().onResult(null)
        }
    }
}
