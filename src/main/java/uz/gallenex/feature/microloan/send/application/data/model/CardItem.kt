/*
 * Serializable card holding an optional pan and expiry, both defaulting to null.
 */
package uz.gallenex.feature.microloan.send.application.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CardItem(
    val pan: String? = null,
    val expiry: String? = null
)
