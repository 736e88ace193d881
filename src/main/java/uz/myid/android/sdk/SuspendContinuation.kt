package uz.myid.android.sdk

import kotlin.coroutines.Continuation

/**
 * The continuation of a suspended call.
 */
typealias SuspendContinuation<T> = Continuation<T>
