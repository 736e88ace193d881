package uz.gallenex.feature.payments.search.data.model.item

/** The search screen's name for the payments list rows' recipient id. */
internal typealias RecipientListItemId = uz.gallenex.feature.payments.data.model.item.RecipientListItemId
