package uz.myid.android.sdk

// A name the my-home create-group store uses that waits for a file outside the build and the cycle:
// append this file to cycle.txt once MyHomeCreateGroupState.kt (with its ListTitleItem,
// ShimmerCommonListItem, AddedPayment and FlowProvider) is in.

/** The create-group screen's state under the name its reducer (ScreenStateReducer3) and store (TripleMapper) use. */
typealias PaymentGroupState = MyHomeCreateGroupState
