/*
 * Object exposing DEFAULT_INDEX 0; its initializer creates four ThreadLocal instances.
 */
package uz.myid.android.sdk

object ThreadLocalHolder2 {
    const val DEFAULT_INDEX = 0

    init {
        val locals = arrayOfNulls<ThreadLocal<*>>(4)
        for (i in locals.indices) {
            locals[i] = ThreadLocal<Any>()
        }
    }
}
