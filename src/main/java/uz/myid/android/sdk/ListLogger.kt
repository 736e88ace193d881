/*
 * Logs any received list at debug level; the companion keeps one shared instance to reuse.
 */
package uz.myid.android.sdk

import android.util.Log

class ListLogger : Function1<List<*>, Unit> {

    override fun invoke(list: List<*>) {
        Log.d("LLLLLL--->", "onViewDidCreate: $list")
    }

    companion object {
        val instance = ListLogger()
    }
}
