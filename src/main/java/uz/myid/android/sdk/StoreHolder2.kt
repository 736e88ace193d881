/*
 * Ties a store's lifetime to a Destroyable: onDestroy disposes the held store.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.Destroyable
import uz.myid.android.sdk.Store3

class StoreHolder2<out T : Store3<*, *, *>>(val store: T) : Destroyable {

    override fun onDestroy() {
        store.dispose()
    }
}
