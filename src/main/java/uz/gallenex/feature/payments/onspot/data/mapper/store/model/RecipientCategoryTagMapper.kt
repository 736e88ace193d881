/*
 * Builds a mapper that turns a recipient category into a chip whose tag and plain-text title are
 * both the category name in the current language, or empty when that name is missing.
 */
package uz.gallenex.feature.payments.onspot.data.mapper.store.model

import uz.gallenex.feature.payments.data.model.RecipientCategoryInfo
import uz.gallenex.resource.text.Text
import uz.myid.android.sdk.ChipListItem
import uz.myid.android.sdk.Mapper
import uz.myid.android.sdk.mapper

internal fun RecipientCategoryInfo.toChipListItem(
    currentLanguage: String
): Mapper<RecipientCategoryInfo, ChipListItem> = mapper {
    ChipListItem(
        tag = categoryName?.get(currentLanguage).orEmpty(),
        title = Text.Plain(categoryName?.get(currentLanguage).orEmpty())
    )
}
