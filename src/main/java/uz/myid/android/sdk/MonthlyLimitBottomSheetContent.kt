/*
 * Composable body that renders the monthly limit bottom sheet again, using the captured model,
 * modifier, changed flags and default bits.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import uz.gallenex.feature.upt.sending.input.model.MonthlyLimitBottomSheetModel

class MonthlyLimitBottomSheetContent(
    private val model: MonthlyLimitBottomSheetModel,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaultBits: Int
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {

    /**
     * The second argument is not read; the stored changed flags, with the lowest bit set, go
     * through updateChangedFlags before rendering.
     */
    override fun invoke(composer: Composer, value: Int) =
        MonthlyLimitBottomSheetUi.render(
            model,
            modifier,
            composer,
            updateChangedFlags(changed or 1),
            defaultBits
        )
}
