/*
 * Reducer that turns each AsiaPayBottomSheetState message into a new IntlTransactionsState. Every
 * branch copies the current state and replaces only the fields that message owns, so all other
 * fields carry over unchanged.
 */
package uz.myid.android.sdk

class StateReducer5 : Reducer<IntlTransactionsState, AsiaPayBottomSheetState> {
    override fun reduce(
        state: IntlTransactionsState, msg: AsiaPayBottomSheetState
    ): IntlTransactionsState {
        // CloseAsiaPayBottomSheet and EmptyBottomSheet take no value from the message: they null
        // asiaPayBottomSheet and merchantItems. For example, SheetVisibility(true) sets loading to
        // true, and a later MerchantList sets loading to false and stores the items in a single
        // copy, so the two fields always change together.
        return when (msg) {
            is AsiaPayBottomSheetState.SheetState ->
                state.copy(
                    status = msg.state
                )

            is AsiaPayBottomSheetState.AstraSendBottomSheet ->
                state.copy(
                    astraSendBottomSheet = msg.model
                )

            is AsiaPayBottomSheetState.AsiaPayBottomSheet ->
                state.copy(
                    asiaPayBottomSheet = msg.model
                )

            is AsiaPayBottomSheetState.CloseAsiaPayBottomSheet ->
                state.copy(asiaPayBottomSheet = null)

            is AsiaPayBottomSheetState.EmptyBottomSheet ->
                state.copy(merchantItems = null)

            is AsiaPayBottomSheetState.SheetVisibility ->
                state.copy(loading = msg.visible)

            is AsiaPayBottomSheetState.MerchantList ->
                state.copy(loading = false, merchantItems = msg.items)

            is AsiaPayBottomSheetState.HermesBottomSheet ->
                state.copy(
                    hermesBottomSheet = msg.model
                )

            is AsiaPayBottomSheetState.UptBottomSheet ->
                state.copy(
                    uptBottomSheet = msg.model
                )
        }
    }
}
