/*
 * Read-only property delegate that builds a binding with viewBinder on first read and returns the
 * cached binding afterwards. The cache is typed Any?, so any non-ViewBinding2 value in it is
 * rebuilt on the next read. NoOpViewDestroyedCallback only casts its argument to ViewBinding2.
 */
package uz.myid.android.sdk

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ViewBindingDelegate<R, T : ViewBinding2>(val viewBinder: (R) -> T) :
    ReadOnlyProperty<Any, T> {

    var cachedValue: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        val cached = cachedValue
        var binding = if (cached is ViewBinding2) cached else null
        if (binding == null) {
            // thisRef is cast to R without a check, so a delegate attached to the wrong owner type
            // fails inside viewBinder.
            binding = viewBinder(thisRef as R)
            cachedValue = binding
        }
        return binding as T
    }

    class NoOpViewDestroyedCallback(arity: Int) : Lambda(arity),
        Function1<Any?, Unit> {

        override fun invoke(p1: Any?) {
            ((p1 as ViewBinding2))

        }

        companion object {
            val instance = NoOpViewDestroyedCallback(1)
        }
    }
}
