/*
 * Adapts a tariff age entry to the age selector's list item type.
 */
package uz.gallenex.feature.amirsoy.replenish.skipass.card.data.mapper.model

import uz.gallenex.feature.amirsoy.age.selector.data.item.AmirsoyAgeSelectorListItem
import uz.gallenex.feature.amirsoy.replenish.skipass.card.data.model.clean.SkiPassTariffAge
import uz.myid.android.sdk.vI2

internal fun SkiPassTariffAge.toAmirsoyAgeSelectorListItem(): vI2<SkiPassTariffAge, AmirsoyAgeSelectorListItem> =
    object : vI2<SkiPassTariffAge, AmirsoyAgeSelectorListItem>() {
        // Only ageId and name carry over; price, routeId and ticketTypeId are dropped, and a null
        // name stays null.
        override fun map(): AmirsoyAgeSelectorListItem = AmirsoyAgeSelectorListItem(
            id = ageId,
            name = name,
        )
    }
