/*
 * Holds one text in three languages, keyed en, ru and uz.
 */
package uz.gallenex.legacy.core.model.response

import java.io.Serializable

data class ResponseDetails(
    val en: String,
    val ru: String,
    val uz: String
) : Serializable
