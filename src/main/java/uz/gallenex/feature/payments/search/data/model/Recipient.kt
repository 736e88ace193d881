package uz.gallenex.feature.payments.search.data.model

/** The search screen's names for the payments recipient model: the same API objects. */
typealias Recipient = uz.gallenex.feature.payments.data.model.Recipient

typealias RecipientInfo = uz.gallenex.feature.payments.data.model.RecipientInfo

typealias RecipientLocationInfo = uz.gallenex.feature.payments.data.model.RecipientLocationInfo
