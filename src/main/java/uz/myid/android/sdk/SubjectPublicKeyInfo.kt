/*
 * Pairs a signature algorithm with the subject's public key bit string.
 */
package uz.myid.android.sdk

internal data class SubjectPublicKeyInfo(
    val algorithm: SignatureAlgorithm,
    val subjectPublicKey: BitString
)
