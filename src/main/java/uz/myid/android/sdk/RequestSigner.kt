/*
 * Builds two request headers, a random digit string and a signature cut from the SHA-256 hex
 * digest of selected request fields. buildSignatureHeaders makes the number and passes it to
 * computeSignature. That function uses the number's first digit to pick a field order and each
 * remaining digit to decide how much of one digest block to keep. Any failure yields an empty
 * signature.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object RequestSigner {
    /**
     * Keyed by the number's first digit; each list names all five fields, and their values are
     * joined in that order with no separator before hashing.
     */
    private val fieldOrders: Map<String, List<String>> = mapOf(
        "1" to listOf("pass_data", "birth_date", "photo_from_camera", "client_id", "image_hash"),
        "2" to listOf("image_hash", "pass_data", "photo_from_camera", "birth_date", "client_id"),
        "3" to listOf("photo_from_camera", "pass_data", "image_hash", "birth_date", "client_id"),
        "4" to listOf("pass_data", "photo_from_camera", "image_hash", "client_id", "birth_date")
    )

    private suspend fun computeSignature(number: String, fields: Map<String, String>): String {
        return runCatching {
            val firstDigit = number.first().toString()
            val digits = number.substring(1)
            // An unknown first digit gives an empty order, so the digest of the empty string is
            // cut instead.
            val order = fieldOrders[firstDigit] ?: emptyList()
            val values = order.map { fields[it].orEmpty() }
            val digest = withContext(Dispatchers.Default) { hashSha256(values.joinToString("")) }
            // Each remaining digit tells how many characters to take from the start of the next 8-character block
            digits.foldIndexed("") { index, acc, d -> acc + digest.substring(index * 8, index * 8 + d.toString().toInt()) }
        }.getOrElse { "" }
    }

    suspend fun buildSignatureHeaders(
        passData: String?,
        birthDate: String?,
        clientId: String?,
        imageHash: String?,
    ): Map<String, String> {
        // photo_from_camera is always empty and null inputs become empty strings, so those fields
        // add nothing to the hashed text.
        val fields = mapOf(
            "pass_data" to (passData ?: ""),
            "birth_date" to (birthDate ?: ""),
            "photo_from_camera" to "",
            "client_id" to (clientId ?: ""),
            "image_hash" to (imageHash ?: "")
        )
        val number = runCatching {
            // Gives a first digit from 1 to 4 followed by 1 to 8 in random order, e.g. 31524876.
            // That number picks order 3 and keeps 1, 5, 2, 4, 8, 7 and 6 characters of blocks 0 to
            // 6. Seven blocks of at most 8 characters stay within the 64-character digest.
            val firstDigit = listOf(1, 2, 3, 4).random()
            val restDigits = listOf(1, 2, 3, 4, 5, 6, 7, 8).shuffled()
            firstDigit.toString() + restDigits.joinToString("")
        }.getOrElse { "" }

        val signature = computeSignature(number, fields)

        return mapOf(
            "X-Signature" to signature,
            "X-Number" to number
        )
    }
}

/** The SHA-256 digest of the text's UTF-8 bytes, as lower-case hex. */
private fun hashSha256(text: String): String =
    java.security.MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it) }
