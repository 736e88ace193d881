/*
 * Turns a RecipientResponse into a Recipient, returning null when the names, the current-language
 * name or the fields are missing.
 */
package uz.myid.android.sdk

import uz.gallenex.common.shared.model.locale.LanguageCode
import uz.gallenex.feature.myhome.common.data.model.response.RecipientResponse
import uz.gallenex.feature.myhome.create.payment.data.model.Recipient

class RecipientMapper(
    val languageManager: LanguageManager,
) {
    fun toRecipient(recipientResponse: RecipientResponse): Recipient? {
        val name = recipientResponse.name
        val shortName = recipientResponse.shortName
        if (name == null || shortName == null) return null
        // Looks up the name by the current locale's language code; a language with no entry gives
        // null.
        val selectedName = name[languageManager.currentLocale().language] ?: return null
        val fields = recipientResponse.fields ?: return null
        val amountCanBeChanged =
            recipientResponse.type.let { it == "AMOUNT_DICTATOR" || it == "INVOICE" }
        // Divides each limit by 100, falling back to 100 and 100000000 when the limit is absent.
        val minAmount = recipientResponse.minAmount?.div(100) ?: 100
        val maxAmount = recipientResponse.maxAmount?.div(100) ?: 100_000_000
        val id = recipientResponse.id
        val icon = recipientResponse.logo
        // Empty when no Russian name exists.
        val namePretty = name[LanguageCode.RU] ?: ""
        return Recipient(
            id = id,
            name = selectedName,
            amountCanBeChanged = amountCanBeChanged,
            namePretty = shortName,
            icon = icon,
            minAmount = minAmount,
            maxAmount = maxAmount,
            fields = fields,
            englishName = namePretty
        )
    }
}
