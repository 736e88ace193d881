/*
 * A callable that, when invoked, loads certificates from the source and checks them against the
 * request URL's host through the client's default config.
 */
package uz.myid.android.sdk

import java.security.cert.Certificate

class CertificateCheckAction(
    private val client: CertificateClient,
    private val certificateSource: CertificateSource,
    private val request: Address
) : () -> List<Certificate> {
    override fun invoke(): List<Certificate> {
        // Throws NullPointerException when the client has no default config.
        return client.defaultConfig!!.check(
            request.url.host,
            certificateSource.load()
        )
    }
}
