/*
 * Adapts ALPN handling to BouncyCastle JSSE sockets. isApplicable and the companion factory
 * recognize a BCSSLSocket. configureProtocols writes the mapped protocol names into the socket's
 * parameters, and getApplicationProtocol2 reads back the negotiated protocol. The factory rejects
 * every socket while SslSupport.available is false.
 */
package uz.myid.android.sdk

import javax.net.ssl.SSLSocket
import org.bouncycastle.jsse.BCSSLParameters
import org.bouncycastle.jsse.BCSSLSocket

/**
 * ALPN socket adapter for BouncyCastle JSSE sockets.
 */
class BcAlpnSocketAdapter : AlpnSocketAdapter {

    override fun isApplicable(sslSocket: SSLSocket): Boolean = sslSocket is BCSSLSocket

    override fun getApplicationProtocol2(sslSocket: SSLSocket): String? {
        val protocol = (sslSocket as BCSSLSocket).applicationProtocol

        // An empty protocol string from the socket is reported as null, so callers see no
        // negotiated protocol.
        return protocol.takeIf { it != "" }
    }

    override fun configureProtocols(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<AlpnProtocol>,
    ) {
        // Non-BouncyCastle sockets are left unchanged instead of reaching the cast below.
        if (!isApplicable(sslSocket)) return
        val bcSslSocket = sslSocket as BCSSLSocket
        val sslParameters: BCSSLParameters = bcSslSocket.parameters

        sslParameters.applicationProtocols =
            ProtocolListMapper.map(protocols).toTypedArray()

        bcSslSocket.parameters = sslParameters
    }

    override fun isSupported(): Boolean {
        return SslSupport.available
    }

    companion object {
        val factory = object : DeferredAlpnSocketAdapter.Factory {
            override fun matchesSocket(sslSocket: SSLSocket): Boolean {
                if (!SslSupport.available) return false

                //is the SSLSocket a BCSSLSocket
                return sslSocket is BCSSLSocket
            }

            override fun create(sslSocket: SSLSocket): AlpnSocketAdapter = BcAlpnSocketAdapter()
        }
    }
}
