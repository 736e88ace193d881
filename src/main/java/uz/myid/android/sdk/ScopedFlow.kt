package uz.myid.android.sdk

/**
 * Joins a mutable value with the coroutine scope that owns it.
 */
interface ScopedFlow<T> : MutableValue<T>, CoroutineScopeOwner
