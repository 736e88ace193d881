/*
 * Collects the peer certificates from a connection's completed handshake into a new list of
 * X509Certificate.
 */
package uz.myid.android.sdk

import java.security.cert.X509Certificate

public class CertificateListProvider(val connection: TlsConnection) : () -> List<X509Certificate> {
    public override fun invoke(): List<X509Certificate> {
        val handshake = connection.handshake
        // A null handshake throws a NullPointerException here, so call this only after the
        // handshake has finished.
        val peerCertificates = handshake!!.peerCertificates
        val x509CertificateList = ArrayList<X509Certificate>(
            if (peerCertificates is Collection<*>) peerCertificates.size else 10
        )
        val iterator = peerCertificates.iterator()

        while (iterator.hasNext()) {
            // Any certificate that is not X.509 throws a ClassCastException.
            val certificate = iterator.next() as X509Certificate
            x509CertificateList.add(certificate)
        }

        return x509CertificateList
    }
}
