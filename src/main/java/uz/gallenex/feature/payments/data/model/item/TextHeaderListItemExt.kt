/*
 * Builds the payments categories and quick actions section headers. Each header uses its title
 * string resource both as its list identity and as its displayed text.
 */
package uz.gallenex.feature.payments.data.model.item

import uz.anormobile.retail.R
import uz.myid.android.sdk.TextHeaderListItem

fun paymentCategoriesTextHeaderListItem() = TextHeaderListItem(
    listId = R.string.payments_categories_title,
    resId = R.string.payments_categories_title,
)

fun quickActionTextHeaderListItem() = TextHeaderListItem(
    listId = R.string.payments_quick_actions_title,
    resId = R.string.payments_quick_actions_title,
)
