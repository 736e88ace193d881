/*
 * Holds the arguments for one slotLayout call so it can be run later as a function of a composer
 * and an int. Each invoke gives slotLayout every captured value, the given composer, and the
 * captured change flags with bit 1 set, passed through updateChangedFlags.
 */
package uz.myid.android.sdk

internal class ComposableContentLambda3(
    private val `$index`: Int,
    private val `$content`: (UiComposer, Int) -> Unit,
    private val `$item`: TriFunction<ContentScope, UiComposer, Int, Unit>,
    private val `$itemsIndexed`: (UiComposer, Int) -> Unit,
    private val `$items`: (UiComposer, Int) -> Unit,
    private val `$count`: LayoutInsets,
    private val `$key`: (UiComposer, Int) -> Unit,
    private val `$changed`: Int
) : lambdaImpl(2), (UiComposer, Int) -> Unit {
    // Recomposes the slot layout with the captured arguments
    public override operator fun invoke(p0: UiComposer, p1: Int) {
        val `$dirty` = updateChangedFlags(`$changed` or 1)
        slotLayout(`$index`, `$content`, `$item`, `$itemsIndexed`, `$items`, `$count`, `$key`, p0, `$dirty`)
    }
}
