/*
 * Turns a list into an index function: invoke(i) applies transform to items[i] on every call.
 */
package uz.myid.android.sdk

class MappingFunction<T, R>(
    val items: List<T>,
    val transform: (T) -> R
) : Function1<Int, R> {
    override fun invoke(index: Int): R {
        return transform(items[index])
    }
}
