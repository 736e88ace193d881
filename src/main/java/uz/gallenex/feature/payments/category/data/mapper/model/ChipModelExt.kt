/*
 * Turns a list of payment categories into chip models: one default-state chip per category, then
 * one selected "all" chip whose id is the given number as a string.
 */
package uz.gallenex.feature.payments.category.data.mapper.model

import uz.gallenex.feature.payments.category.data.model.PaymentCategoryModel
import uz.anormobile.retail.R
import uz.myid.android.sdk.BaseChip
import uz.myid.android.sdk.ComponentSize2
import uz.myid.android.sdk.StateColor
import uz.myid.android.sdk.mapper

internal infix fun List<PaymentCategoryModel>?.createChipModels(
    items: Long,
): List<BaseChip> {
    // A null or empty list gives no chips, not even the "all" chip.
    if (this != null && isNotEmpty()) {
        val chipModels = map { it.toSubCategoryChipModel().map() }
        // Only this chip is built in the selected state; each category chip is built in the
        // default state.
        val allChipModel = listOf(
            BaseChip(
                id = items.toString(),
                text = R.string.payments_category_all_title,
                size = ComponentSize2.Medium,
                state = StateColor.SelectedStateColor,
            )
        )

        // The "all" chip goes last, so two categories give three chips with "all" third.
        return chipModels.plus(allChipModel)
    }
    return emptyList()
}

/**
 * The chip's id holds the category id as a string; the name is passed as its text.
 */
private fun PaymentCategoryModel.toSubCategoryChipModel() = mapper {
    BaseChip(
        id = id.toString(),
        size = ComponentSize2.Medium,
        text = name,
        state = StateColor.DefaultStateColor,
    )
}
