package uz.myid.android.sdk

import kotlinx.coroutines.flow.MutableSharedFlow

/** A view model's one-off events: each one goes to the collectors there are when it is sent. */
fun eventFlow(): MutableSharedFlow<Any> = MutableSharedFlow(extraBufferCapacity = 16)
