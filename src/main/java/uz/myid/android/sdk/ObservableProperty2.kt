package uz.myid.android.sdk

import android.webkit.ValueCallback

/**
 * Combines reading a value with receiving value callbacks.
 */
interface ObservableProperty2<V>: ObservableValue<V>, ValueCallback<V>
