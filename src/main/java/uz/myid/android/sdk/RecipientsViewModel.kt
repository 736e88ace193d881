/*
 * Drives a recipient-picking bottom sheet. At construction it launches FetchRecipientsCoroutine in
 * the view model's scope. Intents then either emit a dismiss event or send state updates through
 * RecipientStateListener. The query text and the chosen recipient are also mirrored in two value
 * holders. Each holder is written right after the matching update is sent.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.asia.pay.flow.api.navigator.result.RecipientResult
import uz.gallenex.feature.asiapay.recipients.model.LatestRecipients

class RecipientsViewModel(
    val useCase: UseCaseHolder<RecipientsUseCase>
) : BaseViewModel<Intent, RecipientState, BottomSheetEvent>() {

    /**
     * Starts empty and takes the text of every QueryChanged intent.
     */
    val inputText = ValueHolders.of("")

    /**
     * Holds LatestRecipients until the first SelectRecipient intent replaces it.
     */
    val selectedRecipient = ValueHolders.of<RecipientItem>(LatestRecipients)

    init {
        CoroutineLauncher.launch(
            scope,
            flowProcess = FetchRecipientsCoroutine(this)
        )
    }

    override fun onIntent(value: Intent) {
        when (value) {
            Intent.Dismiss -> {
                emit(BottomSheetEvent.Dismiss)
            }

            is Intent.QueryChanged -> {
                send(RecipientStateListener.UpdateQuery(value.query))
                inputText.value = value.query
            }

            is Intent.SelectRecipient -> {
                // Rebuilds the whole list, choosing each chip's colour state by comparing the
                // item's id with the chosen recipient's id. Every item therefore gets one of the
                // two states, including those that did not change.
                val items = state.recipients.map { item ->
                    if (item.id == value.recipient.id) {
                        RecipientItem.withState(
                            item = item,
                            state = ChipColorState.DefaultStateColor,
                        )
                    } else {
                        RecipientItem.withState(
                            item = item,
                            state = ChipColorState.SelectedStateColor,
                        )
                    }
                }
                // The updated chips and the chosen recipient travel together in one update, so the
                // state never shows chips from one selection beside a recipient from another.
                send(RecipientStateListener.UpdateChip(items, value.recipient))
                selectedRecipient.value = value.recipient
            }

            is Intent.RecipientFetched -> {
                // Always ends in a NullPointerException
                value.result.response!!
                RecipientResult(null)
                throw NullPointerException()
            }
        }
    }

}
