package uz.myid.android.sdk

import kotlinx.coroutines.flow.StateFlow

/** The shrunk build's name for kotlinx.coroutines' StateFlow, as the contracts' state. */
typealias mx4<T> = StateFlow<T>
