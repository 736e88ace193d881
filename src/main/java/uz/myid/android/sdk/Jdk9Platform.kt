/*
 * Negotiates ALPN through the Java 9 SSLParameters API: protocols are written onto the socket, the
 * chosen one is read back, and SUPPORTS_ALPN reports whether the API exists.
 */
package uz.myid.android.sdk

import javax.net.ssl.SSLSocket

class Jdk9Platform : ProtocolListMapper() {
    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<AlpnProtocol>
    ) {
        val sslParameters = sslSocket.sslParameters

        sslParameters.applicationProtocols = protocols
            .filter { it !== AlpnProtocol.HTTP_1_0 }
            .map { it.toString() }
            .toTypedArray()

        // getSSLParameters returns a copy, so edits apply only once written back.
        sslSocket.sslParameters = sslParameters
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return try {
            val protocol = sslSocket.applicationProtocol
            if (protocol == null || protocol == "") null else protocol
        } catch (e: UnsupportedOperationException) {
            null
        }
    }

    companion object {
        val SUPPORTS_ALPN: Boolean = run {
            val majorVersion = System.getProperty("java.specification.version")?.toIntOrNull()
            // "8" gives false and "11" true directly; an unparseable version like "1.8" falls back
            // to a reflection probe.
            majorVersion?.let { it >= 9 } ?: try {
                SSLSocket::class.java.getMethod("getApplicationProtocol")
                true
            } catch (x: NoSuchMethodException) {
                false
            }
        }
    }
}
