/*
 * Throws an index-out-of-bounds error naming the captured index. The value passed to invoke is
 * ignored.
 */
package uz.myid.android.sdk

internal class ElementAtOrThrowLambda(
    private val index: Int
) : Function1<Int, Nothing> {
    override fun invoke(item: Int): Nothing {
        throw IndexOutOfBoundsException(
            "Collection doesn't contain element at index $index."
        )
    }
}
