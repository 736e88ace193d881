/*
 * Creates, on first access and without locking, one Handler bound to the main looper.
 */
package uz.myid.android.sdk

import android.os.Handler
import android.os.Looper

internal val mainHandler by lazy(LazyThreadSafetyMode.NONE) {
    Handler(Looper.getMainLooper())
}
