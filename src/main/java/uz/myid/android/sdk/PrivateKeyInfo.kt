/*
 * Holds a private key's version, signature algorithm and raw key bytes.
 */
package uz.myid.android.sdk

internal data class PrivateKeyInfo(
    val version: Long,
    val algorithmIdentifier: SignatureAlgorithm,
    val privateKey: okio.ByteString
)
