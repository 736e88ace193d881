/*
 * Builds the chips for filtering recipients by category: a fixed "all" chip goes first, followed
 * by one chip for each recipient whose category info has a name.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.payments.data.model.Recipient
import uz.gallenex.feature.payments.onspot.data.mapper.store.model.toChipListItem
import uz.gallenex.resource.text.Text
import uz.anormobile.retail.R

internal class ChipSelectorListLambda(private val owner: OnSpotPaymentsRecipientsExecutor, private val recipients: List<Recipient>) {
    fun invoke(): ChipSelectorItems {
        val text = Text.Plain(owner.resourceManager.getString(R.string.payments_on_spot_all_text))
        val spl = arrayListOf(ChipListItem("category.all.tag", text))
        val categoryInfo = recipients.mapNotNull { it.categoryInfo }
        // Recipients without category info, and categories without a name, get no chip. Duplicates
        // are kept, so two recipients in one category give two identical chips.
        val filtered = categoryInfo.filter { it.categoryName != null }
        val chipListItems = filtered.map {
            it.toChipListItem(owner.language).map()
        }
        spl.addAll(chipListItems)
        return ChipSelectorItems(spl)
    }
}
