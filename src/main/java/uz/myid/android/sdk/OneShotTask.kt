/*
 * Runs the callback on each execute and returns -1; it is built with repeating set to false.
 */
package uz.myid.android.sdk

import kotlin.jvm.functions.Function0

internal class OneShotTask(
    name: String,
    private val callback: Function0<Unit>
) : NamedTask(name, repeating = false) {

    override fun execute(): Long {
        callback()
        return -1
    }
}
