package uz.gallenex.feature.payments.data.model.response


/** A page of recipients as the category service answers a location lookup or a category filter; RecipientMapper maps each. */
data class Content(val content: List<RecipientResponse> = emptyList())
