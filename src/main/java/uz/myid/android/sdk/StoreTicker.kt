package uz.myid.android.sdk

import kotlinx.coroutines.flow.StateFlow

/** The store's states, under the name that the history tab calls them by. */
fun <S : Any> Store3<*, S, *>.toTicker(): StateFlow<S> = states
