package uz.myid.android.sdk

import androidx.compose.runtime.collectAsState

// Names the my-home screens use that wait for files outside the build and the cycle: append this
// file to cycle.txt once MyHomeCreateGroupState.kt (with its ListTitleItem, ShimmerCommonListItem,
// AddedPayment and FlowProvider) and SavedPaymentsSupport.kt (FragmentViewModels) are in.

/** The create-group screen's state under the name its reducer (ScreenStateReducer3) and store (TripleMapper) use. */
typealias PaymentGroupState = MyHomeCreateGroupState

/** The state that a composable reads, updated with each new state of [states]. */
@androidx.compose.runtime.Composable
fun <S> FragmentViewModels.collectAsState(states: kotlinx.coroutines.flow.StateFlow<S>): androidx.compose.runtime.State<S> =
    states.collectAsState()
