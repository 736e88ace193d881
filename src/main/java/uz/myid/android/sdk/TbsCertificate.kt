/*
 * Holds the fields of an X.509 TBSCertificate and replaces the data-class hash. Each field is
 * folded in declaration order as 31 * result + its hash, and absent unique IDs count as 0.
 */
package uz.myid.android.sdk

import java.math.BigInteger

data class TbsCertificate(
    val version: Long,
    val serialNumber: BigInteger,
    val signature: SignatureAlgorithm,
    val issuer: List<List<AttributeValue>>,
    val validity: Validity,
    val subject: List<List<AttributeValue>>,
    val subjectPublicKeyInfo: SubjectPublicKeyInfo,
    val issuerUniqueID: BitString?,
    val subjectUniqueID: BitString?,
    val extensions: List<CertificateExtension>
) {
    // The version contributes as a truncated int rather than through Long.hashCode().
    override fun hashCode(): Int {
        // Equals is still the generated field-by-field comparison, so equal instances still get
        // equal hashes.
        var result = 0
        // Example: version 2 contributes 2, and versions that differ only above the low 32 bits
        // hash alike.
        result = 31 * result + version.toInt()
        result = 31 * result + serialNumber.hashCode()
        result = 31 * result + signature.hashCode()
        result = 31 * result + issuer.hashCode()
        result = 31 * result + validity.hashCode()
        result = 31 * result + subject.hashCode()
        result = 31 * result + subjectPublicKeyInfo.hashCode()
        result = 31 * result + (issuerUniqueID?.hashCode() ?: 0)
        result = 31 * result + (subjectUniqueID?.hashCode() ?: 0)
        result = 31 * result + extensions.hashCode()
        return result
    }
}
