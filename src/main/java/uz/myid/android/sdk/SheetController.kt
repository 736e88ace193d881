/*
 * A lifecycle observer that a sheet can start, close and reset.
 */
package uz.myid.android.sdk

import androidx.lifecycle.DefaultLifecycleObserver as LifecycleCallbacks

interface SheetController : LifecycleCallbacks {

    fun start()
    fun close()
    fun reset()
}
