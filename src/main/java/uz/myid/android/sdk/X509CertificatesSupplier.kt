/*
 * Supplies the peer chain as X509 certificates. When the owner has a decoder, the list it resolves
 * for the hostname replaces the given one, falling back to the original when it returns null.
 */
package uz.myid.android.sdk

import java.security.cert.Certificate
import java.security.cert.X509Certificate

class X509CertificatesSupplier(
    private val owner: CertificateOwner,
    private val certificates: List<Certificate>,
    private val hostname: String
) : () -> List<X509Certificate> {
    override fun invoke(): List<X509Certificate> {
        var certificates = certificates
        val localCertificateChainCleaner = owner.decoder
        if (localCertificateChainCleaner != null) {
            certificates = localCertificateChainCleaner.resolveCertificates(hostname, certificates) ?: certificates
        }
        // Every entry is cast, so a certificate that is not X509 throws ClassCastException.
        return certificates.map { it as X509Certificate }
    }
}
