/*
 * Composable content for one row of a region or district list: it shows a region's countryName or
 * a district's name, and a click passes the item to onClick through ParcelableResultAction.
 */
package uz.myid.android.sdk

import android.os.Parcelable
import uz.gallenex.feature.installment.delivery.detail.data.model.ParcelableDistrict
import uz.gallenex.feature.installment.delivery.detail.data.model.ParcelableRegion

class RegionListItemContent(
    private val items: List<Parcelable>,
    private val onClick: (Any?) -> Unit
) : Lambda(4), ComposableItemsFunction {

    override fun invoke(
        scope: Gs2,
        index: Int,
        composer: du0,
        changed: Int
    ): Any? {
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = dirty or (if (composer.K(scope)) 4 else 2)
        }
        if ((changed and 48) == 0) {
            dirty = dirty or (if (composer.c(index)) 32 else 16)
        }
        // Example: changed 0 with both composer checks false gives dirty 2 or 16 = 18, and 18 and
        // 147 is 18, not 146, so the row is built.
        if ((dirty and 147) != 146 || !composer.h()) {
            val item = items[index]
            composer.L(1225122592)
            val name =
                (if (item is ParcelableRegion) item.countryName else if (item is ParcelableDistrict) item.name else "") ?: ""
            RegionItemLabel.Text(
                name,
                androidx.compose.foundation.d.b(
                    androidx.compose.foundation.layout.f.f(
                        androidx.compose.foundation.layout.h.c(androidx.compose.ui.d.a.b, 1.0f),
                        0.0f, 8, 1
                    ),
                    false, null,
                    ParcelableResultAction(onClick, item), 7
                ),
                composer,
                0,
                0
            )
            composer.F()
        } else {
            composer.E()
        }
        return Unit
    }
}
