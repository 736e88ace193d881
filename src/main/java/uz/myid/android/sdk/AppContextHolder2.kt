/*
 * Shares one nullable application context, with volatile reads and writes, and a copy-on-write
 * listener set that ignores duplicate listeners.
 */
package uz.myid.android.sdk

import android.content.Context
import java.util.concurrent.CopyOnWriteArraySet

class AppContextHolder {
    val listeners: CopyOnWriteArraySet<Listener> = CopyOnWriteArraySet()

    @Volatile
    var appContext: Context? = null
}
