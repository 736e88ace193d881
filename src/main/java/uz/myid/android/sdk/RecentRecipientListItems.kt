/*
 * Turns recipients into search-list rows, picking each localized text by the current locale's
 * language code.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.payments.data.model.item.RecipientListItemId
import uz.gallenex.feature.payments.search.data.model.Recipient

/** The search list's rows of the recent recipients, in the app's language. */
internal fun loadAllRecipients(recentRecipients: List<Recipient>, languageManager: LanguageManager): List<RecipientListItem2> {
    // The language is read once for the whole list.
    val language = languageManager.getLocale().language
    // A missing name gives an empty title; the subtitle falls back from the category name to the
    // description and may stay null.
    return recentRecipients.map { recipient ->
        RecipientListItem2(
            id = RecipientListItemId(recipient.id),
            title = recipient.name?.get(language).orEmpty(),
            subtitle = recipient.categoryName?.get(language) ?: recipient.description?.get(language),
            imageUrl = recipient.logoUrl,
            cashbackPercentage = recipient.percentage,
            installmentBadgeVisible = recipient.isInstallmentOrDefault,
        )
    }
}
