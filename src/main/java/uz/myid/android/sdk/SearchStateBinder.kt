/*
 * Renders PaymentsSearchState onto a SearchStateView by mapping each SearchRequestState to a state
 * of the view's state machine. It keeps the last request state and skips any model whose request
 * state equals it, so repeated emissions do no redundant work. A Querying state shows the EMPTY
 * view with a not-found message and the searched query in larger type.
 */
package uz.myid.android.sdk

import android.text.style.TextAppearanceSpan
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import uz.anormobile.retail.R
import uz.myid.android.sdk.PaymentsSearchState.SearchRequestState

internal class SearchStateBinder(
    private val stateHolder: SearchStateView
) : FormEventHandler<PaymentsSearchState> {

    private var lastState: PaymentsSearchState.SearchRequestState? = null

    override fun invoke(model: PaymentsSearchState) {
        val searchRequestState = model.searchRequestState
        val lastStateSnapshot = lastState
        // Stored before the comparison, so the next call compares against this state even when
        // this one is skipped.
        lastState = searchRequestState
        // Nothing to render when the request state has not changed
        if (lastStateSnapshot != null && searchRequestState == lastStateSnapshot) {
            return
        }

        when {
            // Querying carries the query text, so it is matched by type; the other states are
            // compared by equality.
            searchRequestState is SearchRequestState.Querying -> {
                stateHolder.stateMachine.setState(SearchStateView.ViewState.EMPTY)
                val tvNotFound = stateHolder.viewBinding.tvNotFound
                tvNotFound.text = buildSpannedString {
                    inSpans(
                        TextAppearanceSpan(
                            tvNotFound.context,
                            R.style.Typography_Heading_Medium
                        )
                    ) {
                        // appendLine puts the searched query on its own line below the message.
                        appendLine(tvNotFound.context.getString(R.string.payments_search_not_found_message))
                    }
                    inSpans(
                        TextAppearanceSpan(
                            tvNotFound.context,
                            R.style.Typography_Heading_Large
                        )
                    ) {
                        // Styled with the large heading so the query stands out from the message
                        // above it.
                        append(searchRequestState.searchQuery)
                    }
                }
            }
            searchRequestState == SearchRequestState.Idle -> {
                stateHolder.stateMachine.setState(SearchStateView.ViewState.IDLE)
            }
            searchRequestState == SearchRequestState.Loading -> {
                stateHolder.stateMachine.setState(SearchStateView.ViewState.LOADING)
            }
            searchRequestState == SearchRequestState.Done -> {
                stateHolder.stateMachine.setState(SearchStateView.ViewState.SUCCEEDED)
            }
        }
    }
}
