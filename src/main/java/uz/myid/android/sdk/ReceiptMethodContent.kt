/*
 * Wraps a call to ReceiptMethodListContent as a function of a Composer and an Int. The list, the
 * selected model, the selection callback, the modifier and both bit sets are captured. On each
 * call the passed Int is ignored, and the captured changedBits goes through spreadBits with its
 * lowest bit set.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier
import uz.gallenex.feature.upt.sending.country.model.ReceiptMethodList
import uz.gallenex.feature.upt.sending.country.model.ReceiptMethodModel

private class ReceiptMethodContent(
    private val list: ReceiptMethodList,
    private val model: ReceiptMethodModel,
    private val onModelSelected: (ReceiptMethodModel) -> Unit,
    private val modifier: Modifier,
    private val changedBits: Int,
    private val defaultBits: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, dummy: Int) {
        ReceiptMethodListContent(
            list,
            model,
            onModelSelected,
            modifier,
            composer,
            (changedBits or 1).spreadBits(),
            defaultBits,
        )
    }
}
