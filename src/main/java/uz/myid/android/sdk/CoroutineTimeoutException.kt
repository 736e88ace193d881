package uz.myid.android.sdk

typealias CoroutineTimeoutException = kotlinx.coroutines.TimeoutCancellationException
