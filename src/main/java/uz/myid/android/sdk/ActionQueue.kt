/*
 * Keeps pending and finished continuation lists and an active flag; isActive reads that flag while
 * holding lock.
 */
package uz.myid.android.sdk

import kotlin.coroutines.Continuation

class ActionQueue {

    val lock = Object()

    var pending: MutableList<Continuation<Unit>> = ArrayList()
    var finished: MutableList<Continuation<Unit>> = ArrayList()

    var active: Boolean = true
    val isActive: Boolean get() = synchronized(lock) { active }
}
