/*
 * Recompose callback that re-runs RecomposedContent.content with the stored values, using the
 * stored flags instead of the incoming changed argument.
 */
package uz.myid.android.sdk

class ComposableRecomposeBlock(
    private val changedFlags: Int,
    private val first: Any?,
    private val second: Any?
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        RecomposedContent.content(first, second, composer, SdkHelpers.spreadBits(changedFlags or 0x1))
    }
}
