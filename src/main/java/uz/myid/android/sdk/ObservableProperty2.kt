package uz.myid.android.sdk

/**
 * Combines reading a value with receiving value callbacks.
 */
interface ObservableProperty2<V>: ObservableValue<V>, ValueCallback<V>
