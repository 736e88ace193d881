package uz.gallenex.feature.payments.category.data.mapper.model

import uz.gallenex.feature.payments.category.data.model.PaymentCategoryModel
import uz.anormobile.retail.R
import uz.myid.android.sdk.BaseChip
import uz.myid.android.sdk.ComponentSize2
import uz.myid.android.sdk.StateColor
import uz.myid.android.sdk.mapper

/**
 * Returns an empty list for null or empty input, so no "all" chip appears without subcategories.
 */
internal infix fun List<PaymentCategoryModel>?.createChipModels(
    items: Long,
): List<BaseChip> {
    if (this != null && isNotEmpty()) {
        val chipModels = map { it.toSubCategoryChipModel().map() }
        val allChipModel = listOf(
            BaseChip.create(
                text = items.toString(),
                textRes = R.string.payments_category_all_title,
                size = ComponentSize2.MediumSize,
                color = StateColor.SelectedStateColor,
            )
        )

        // The "all" chip goes last and shows the items count as its text, selected by default.
        return chipModels.plus(allChipModel)
    }
    return emptyList()
}

/**
 * Chip text holds the category id as a string; the name is passed as the text resource.
 */
private fun PaymentCategoryModel.toSubCategoryChipModel() = mapper {
    BaseChip.create(
        text = id.toString(),
        size = ComponentSize2.MediumSize,
        textRes = name,
        color = StateColor.DefaultStateColor,
    )
}
