/*
 * Combines a MutableValue with a CoroutineScope in one internal type.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope

internal interface ScopedFlow<T : Any> : MutableValue<T>, CoroutineScope
