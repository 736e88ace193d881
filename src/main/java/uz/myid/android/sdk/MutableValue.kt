package uz.myid.android.sdk

/**
 * Narrows State2 so the value can also be written.
 */
internal interface MutableValue<T : Any> : State2<T> {
    override var value: T
}
