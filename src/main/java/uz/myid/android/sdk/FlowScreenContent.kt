/*
 * A two-argument content lambda that draws the category list by calling CategoryList on the
 * captured PaymentsCategoryFragment, passing its state holder, modifier and action callback.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier

class FlowScreenContent(
    private val flowState: PaymentsCategoryFragment,
    private val stateHolder: StateHolder<CategoryState>,
    private val modifier: Modifier,
    private val onAction: (RecipientsEvent) -> Unit,
    private val changedMask: Int,
    private val overrideMask: Int
) : Lambda(2), Function2<ComposerHandle, Int, Unit> {

    override fun invoke(
        composer: ComposerHandle,
        contentIndex: Int
    ) {
        // The captured changedMask gets bit 0 set before spreadBits, e.g. 2 becomes 3. The
        // contentIndex argument is ignored.
        flowState.CategoryList(
            SdkHelpers.spreadBits(changedMask or 1),
            overrideMask,
            composer,
            stateHolder,
            modifier,
            onAction
        )
    }
}
