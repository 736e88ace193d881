/*
 * Provides lazy-list item content that draws the calculator screen from a captured form state.
 * When invoked, it skips drawing if the composer reports skipping and the checked bits of n match.
 * Otherwise it passes the state's models, its loading status and the intent callback on to
 * CalculatorScreen.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

internal class SendMoneyItemLambda(
    @JvmField val state: CreditCalculatorFormState,
    @JvmField val onTransferDetailClick: (CalculatorIntent) -> Unit
) : Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(
        lazyItemScope: LazyItemScope,
        composer: Composer,
        n: Int
    ) {
        var n2 = n
        if ((n2 and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The fields are read from the state captured at construction, so showing new data
            // needs a new instance.
            PaymentCalculatorSections.CalculatorScreen(
                state.amountInputSliderModel,
                state.multipleChoiceAnswerList,
                state.textInputModel,
                state.informerModel,
                state.creditCalculatorPaymentModel,
                state.creditCalculatorRateModalBottomSheetModel,
                state.loadingStatus,
                onTransferDetailClick,
                composer,
                TextFieldModel.stable shl 6
            )
        }
    }
}
