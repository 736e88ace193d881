/*
 * Holds the same detail in en, ru and uz variants; Java-serializable.
 */
package uz.gallenex.core.model.response

import java.io.Serializable

data class ResponseDetails(
    val en: String,
    val ru: String,
    val uz: String
) : Serializable
