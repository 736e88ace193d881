package uz.myid.android.sdk

/**
 * Listens for the in-app review flow to end. The flow gives no result to act on, so the end of
 * the flow is all it takes: the built [TaskCompleteListener] does that.
 */
typealias PercentFormatter = TaskCompleteListener
