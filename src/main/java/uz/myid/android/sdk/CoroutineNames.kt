/*
 * Exposes kotlinx.coroutines and Lifecycle members under this package's names, and each one hands
 * straight on to the library.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import androidx.lifecycle.viewModelScope as lifecycleViewModelScope
import kotlinx.coroutines.flow.update as updateState
import kotlinx.coroutines.launch as launchJob

/** kotlinx.coroutines' and AndroidX Lifecycle's names, as some view models import them from this package. */
typealias Flow<T> = kotlinx.coroutines.flow.Flow<T>
typealias ViewModel = androidx.lifecycle.ViewModel

val androidx.lifecycle.ViewModel.viewModelScope: CoroutineScope
    get() = lifecycleViewModelScope

/**
 * Only the block is passed, so the job runs with the scope's context and is scheduled at once.
 */
fun CoroutineScope.launch(block: suspend CoroutineScope.() -> Unit): Job = launchJob(block = block)

/**
 * Retries on contention, so function may run more than once.
 */
inline fun <T> kotlinx.coroutines.flow.MutableStateFlow<T>.update(function: (T) -> T) = updateState(function)
