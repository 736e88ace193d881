package uz.gallenex.feature.payments.data.model.response

import uz.gallenex.feature.payments.data.model.Recipient

/** A page of recipients as the category service answers a location lookup (RecipientLocationApi). */
data class Content(val content: List<Recipient> = emptyList())
