/*
 * Maps a VouchersResponse to a SavedPaymentListItem with the skipass icon, the card id as both id
 * fields, the wtpNumber text and the holder's name.
 */
package uz.myid.android.sdk

import uz.gallenex.resource.text.Text
import uz.anormobile.retail.R

class SkipPassItemMapper(
    itemVoucher: VouchersResponse,
) : ItemMapper() {
    val item: MappableItem = itemVoucher

    override fun map(): Any {
        // This cast always succeeds, since item is only set from a VouchersResponse.
        val itemVoucher = item as VouchersResponse
        return SavedPaymentListItem(
            null,
            null,
            R.drawable.icon_amirsoy_skipass,
            itemVoucher.cardId.toString(),
            itemVoucher.cardId.toString(),
            Text.Plain(itemVoucher.wtpNumber.orEmpty()),
            null,
            Text.Plain(itemVoucher.firstName + " " + itemVoucher.lastName),
        )
    }
}
