package uz.gallenex.retail.ui.main.model

import ph.b_2

/**
 * Field names are fixed by the annotations, so renaming the properties keeps the serialized keys.
 */
data class SendFirebaseTokenRequest(
    @b_2("fcmToken")
    val fcmToken: String,
    @b_2("deviceToken")
    val deviceToken: String
)
