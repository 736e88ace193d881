package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow

/** The shrunk build's name for kotlinx.coroutines' Flow, as the contracts' state and effects. */
typealias Xs1<T> = Flow<T>
