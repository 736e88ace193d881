/*
 * Combines Compose's readable State with android.webkit's ValueCallback in a single type.
 */
package uz.myid.android.sdk

import android.webkit.ValueCallback
import androidx.compose.runtime.State

interface ObservableProperty2<V>: State<V>, ValueCallback<V>
