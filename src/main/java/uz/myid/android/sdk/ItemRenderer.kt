/*
 * Draws one lazy-list item for the credit calculator. It shows the payment table when showTable is
 * set and a loading status whenever one exists. The submit button, wired to onIntent, appears only
 * when neither of those is present.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

class ItemRenderer(
    private val onIntent: (CreditCalculatorIntent) -> Unit,
    private val formState: CreditCalculatorFormState,
    private val showTable: Boolean
) : Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(p1: LazyItemScope, composer: Composer, p3: Int) {
        // The body is skipped through skipToGroupEnd only when the masked p3 equals 16 and the
        // composer reports that it is skipping. In every other case the whole item is recomposed.
        if (p3 and 81 != 16 || !composer.skipping) {
            composer.startReplaceableGroup(1277892898)
            if (showTable) {
                CreditCalculatorTableContent(formState.creditCalculatorPaymentModel, composer, 0)
            }
            composer.endReplaceableGroup()
            val loadingStatus = formState.loadingStatus
            composer.startReplaceableGroup(1277893042)
            val onIntent = onIntent
            if (loadingStatus != null) {
                LoadingStatusContent(loadingStatus, onIntent, composer, 0)
            }
            composer.endReplaceableGroup()
            // The submit button stays hidden while any loading status is present and whenever the
            // table is shown.
            if (formState.loadingStatus == null && !showTable) {
                SubmitButtonContent(formState.isSubmitEnabled, onIntent, composer, 0)
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
