/*
 * Builds the chip row for filtering payment categories. Three private factories each create one
 * small chip tagged with a PaymentCategoryTagId, and paymentCategoryChipsList gathers them into
 * one group.
 */
package uz.gallenex.feature.payments.data.model.item

import uz.gallenex.resource.text.Text
import uz.anormobile.retail.R
import uz.myid.android.sdk.ChipGroupListItem
import uz.myid.android.sdk.ChipListItem
import uz.myid.android.sdk.ChipSize

private fun allTagListItem() = ChipListItem(
    tag = PaymentCategoryTagId.All,
    title = Text.Res(R.string.payments_category_all_title),
    size = ChipSize.Small
)

private fun cashbackTagListItem() = ChipListItem(
    tag = PaymentCategoryTagId.Cashback,
    title = Text.Res(R.string.payments_category_cashback_title),
    icon = R.drawable.icon_percent_with_bg,
    selected = false,
    size = ChipSize.Small
)

private fun installmentTagListItem() = ChipListItem(
    tag = PaymentCategoryTagId.Installment,
    title = Text.Res(R.string.payments_category_installments_title),
    icon = R.drawable.icon_installmet_with_bg,
    selected = false,
    size = ChipSize.Small
)

/**
 * Chips appear in insertion order: All, Installment, then Cashback. Each call makes new chip
 * instances, and run hands the list to the ChipGroupListItem constructor.
 */
fun paymentCategoryChipsList(): ChipGroupListItem = buildList {
    add(allTagListItem())
    add(installmentTagListItem())
    add(cashbackTagListItem())
}.run(::ChipGroupListItem)
