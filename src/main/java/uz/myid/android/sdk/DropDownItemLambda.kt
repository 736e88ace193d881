/*
 * Replays a DropDownItem call with the captured model, modifier and bitmasks, as a Compose restart
 * callback.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier
import uz.gallenex.feature.credit.approved.form.ui.model.DropDownItemModel

class DropDownItemLambda(
    val model: DropDownItemModel,
    val modifier: Modifier,
    val changed: Int,
    val defaults: Int,
) : Lambda(2), Function2<Composer, Int, Unit> {
    /**
     * Only changed gets its lowest bit set; defaults passes through unchanged.
     */
    override fun invoke(composer: Composer, ignored: Int) {
        // Restarts the item with the changed flags forced
        DropDownItem(model, modifier, composer, updateChangedFlags(changed or 1), defaults)
    }
}
