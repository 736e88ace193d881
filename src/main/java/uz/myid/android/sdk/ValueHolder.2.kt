package uz.myid.android.sdk

/**
 * Adds nothing to AsyncResult; it only fixes the concrete type.
 */
class ValueHolder<T> : AsyncResult<T>()
