package uz.myid.android.sdk

import uz.gallenex.feature.transactions.main.data.model.cell.RecipientsRequestState
import uz.gallenex.feature.transactions.main.data.model.quickaction.quickActionListModel

internal object TransactionHistoryReducer : Reducer<TransactionsMainState, TransactionsMessage> {
    // Every set bit of the last argument keeps the matching field of the previous state.
    override fun reduce(
        prevState: TransactionsMainState,
        msg: TransactionsMessage,
    ): TransactionsMainState = when (msg) {
        // With 17 fields, 131071 keeps everything. 131069 clears bit 1 only, so just the loading
        // flag (second argument, true) is replaced.
        TransactionsMessage.CardLoading ->
            TransactionsMainState.copyWith(prevState, null, true, null, null, null, null, null, null, 131069)
        is TransactionsMessage.CardLoadFailed ->
            TransactionsMainState.copyWith(prevState, null, false, msg.error, null, null, null, null, null, 131065)
        // 131064 clears bits 0 to 2. The pan becomes "", loading becomes false and the error
        // becomes null.
        TransactionsMessage.CardReset ->
            TransactionsMainState.copyWith(prevState, "", false, null, null, null, null, null, null, 131064)
        // 130031 is 131071 minus 1040 (bits 4 and 10), so the recipients state and one more field
        // are replaced.
        TransactionsMessage.RecipientsLoading ->
            TransactionsMainState.copyWith(
                prevState, null, false, null, null, RecipientsRequestState.Loading(), null, null,
                emptyMap(), 130031
            )
        is TransactionsMessage.RecipientsPageLoaded ->
            TransactionsMainState.copyWith(prevState, null, false, null, null, null, null, null, null, 111087)
        is TransactionsMessage.RecipientsLoadFailed ->
            TransactionsMainState.copyWith(prevState, null, false, null, null, null, null, null, null, 127471)
        // Masks such as 131039 (bit 5 clear) replace exactly one field with its passed value. Null
        // arguments only matter where their bit is clear.
        TransactionsMessage.SearchCleared ->
            TransactionsMainState.copyWith(prevState, null, false, null, null, null, null, null, null, 131039)
        // DeleteCompleted and RenameCancelled share 130815 (bit 8 clear), so both reset the same
        // field.
        TransactionsMessage.DeleteCompleted ->
            TransactionsMainState.copyWith(prevState, null, false, null, null, null, null, null, null, 130815)
        is TransactionsMessage.RenameCancelled ->
            TransactionsMainState.copyWith(prevState, null, false, null, null, null, null, null, null, 130815)
        // 126975 clears bit 12, shared by Dismissed and SavedCancelled.
        TransactionsMessage.Dismissed ->
            TransactionsMainState.copyWith(prevState, null, false, null, null, null, null, null, null, 126975)
        is TransactionsMessage.SavedCancelled ->
            TransactionsMainState.copyWith(prevState, null, false, null, null, null, null, null, null, 126975)
        // 122879 clears bit 13.
        TransactionsMessage.DeleteConfirmed ->
            TransactionsMainState.copyWith(prevState, null, false, null, null, null, null, null, null, 122879)
        is TransactionsMessage.CardPanChanged ->
            TransactionsMainState.copyWith(prevState, msg.pan, false, null, null, null, null, null, null, 131066)
        is TransactionsMessage.SearchInputReset ->
            TransactionsMainState.copyWith(
                prevState, null, false, null, null, null, null,
                TextFieldModel.from(prevState.searchTextInputModel, null), null, 130943
            )
        is TransactionsMessage.ChipsChanged ->
            TransactionsMainState.copyWith(
                prevState, null, false, null, prevState.chipListModel.copy(msg.chips), null,
                null, null, null, 131063
            )
        is TransactionsMessage.BottomSheetClosed ->
            TransactionsMainState.copyWith(prevState, null, false, null, null, null, null, null, null, 98303)
        is TransactionsMessage.QuickActionsUpdated ->
            TransactionsMainState.copyWith(
                prevState, null, false, null, null, null, quickActionListModel(msg.type, msg.title), null,
                null, 131007
            )
        is TransactionsMessage.QuickActionsLoaded ->
            TransactionsMainState.copyWith(prevState, null, false, null, null, null, msg.model, null, null, 131007)
    }
}
