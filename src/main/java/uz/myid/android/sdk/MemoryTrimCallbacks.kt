/*
 * Component callbacks that clear the TypedValueCache listener on any configuration change, on low
 * memory, and at every trim-memory level.
 */
package uz.myid.android.sdk

import android.content.ComponentCallbacks2
import android.content.res.Configuration

internal class MemoryTrimCallbacks (val listener: TypedValueCache) : ComponentCallbacks2 {

    override fun onConfigurationChanged(configuration: Configuration) {
        listener.clear()
    }

    override fun onLowMemory() {
        listener.clear()
    }

    override fun onTrimMemory(level: Int) {
        listener.clear()
    }

}
