/*
 * Supplier that returns a new iterator over the wrapped items each time it is invoked.
 */
package uz.myid.android.sdk

import kotlin.jvm.internal.Lambda

class IteratorProvider(
    private val items: Iterable<Any?>
) : Lambda<Iterator<Any?>>(0), Function0<Iterator<Any?>> {
    override operator fun invoke(): Iterator<Any?> {
        return items.iterator()
    }
}
