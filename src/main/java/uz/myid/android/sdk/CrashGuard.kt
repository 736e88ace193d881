/*
 * Switchable reporter that, once enabled, remembers each reported object and hands the throwable
 * to ej and t82 when a35.b() is true; isReported checks that memory.
 */
package uz.myid.android.sdk

import java.util.Collections
import java.util.WeakHashMap

internal object CrashGuard {

    var enabled = false

    /**
     * Weak keys let an entry disappear once its object is garbage collected.
     */
    private val reportedObjects = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmStatic
    fun report(targetObject: Any, exception: Throwable?) {
        // While disabled nothing is recorded, so isReported stays false for objects reported in
        // that time.
        if (!enabled) {
            return
        }
        reportedObjects.add(targetObject)
        if (a35.b()) {
            ej.i(exception)
            t82.a.b(exception, t82.b.CrashShield).b()
        }
    }

    @JvmStatic
    fun isReported(targetObject: Any) = reportedObjects.contains(targetObject)
}
