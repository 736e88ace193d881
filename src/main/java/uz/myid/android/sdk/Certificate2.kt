/*
 * Groups a certificate's to-be-signed body, its signature algorithm and its signature bits.
 */
package uz.myid.android.sdk

data class Certificate(
    val tbsCertificate: TbsCertificate,
    val signatureAlgorithm: SignatureAlgorithm,
    val signatureValue: BitString,
)
