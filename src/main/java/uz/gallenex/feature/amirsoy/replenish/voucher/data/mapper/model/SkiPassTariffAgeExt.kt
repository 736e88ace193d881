/*
 * Adapts a ski-pass tariff age into a lazily built item for the age selector list. The returned
 * Transformer4 holds the tariff age and produces the item on demand.
 */
package uz.gallenex.feature.amirsoy.replenish.voucher.data.mapper.model

import uz.gallenex.feature.amirsoy.age.selector.data.item.AmirsoyAgeSelectorListItem
import uz.gallenex.feature.amirsoy.replenish.voucher.data.model.clean.SkiPassTariffAge
import uz.myid.android.sdk.Transformer4

// The list item is built only when map() is called.
fun SkiPassTariffAge.toAmirsoyAgeSelectorListItem(): Transformer4<SkiPassTariffAge, AmirsoyAgeSelectorListItem> {
    // Inside the anonymous object below, this refers to the object itself, so the receiver is
    // captured here for map() to read.
    val age = this
    return object : Transformer4<SkiPassTariffAge, AmirsoyAgeSelectorListItem>() {
        override fun map(): AmirsoyAgeSelectorListItem {
            // Only the age id and name are carried over. Price, card price, route id and ticket
            // type id are dropped from the item.
            return AmirsoyAgeSelectorListItem(
                id = age.ageId,
                name = age.name
            )
        }
    }
}
