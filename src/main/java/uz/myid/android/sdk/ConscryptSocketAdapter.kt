/*
 * Sets and reads ALPN protocols on TLS sockets that come from Conscrypt. Each instance method
 * first checks matchesSocket, so sockets from other providers are left unchanged or give null. The
 * companion factory matches a socket only while Conscrypt is supported.
 */
package uz.myid.android.sdk

import javax.net.ssl.SSLSocket
import org.conscrypt.Conscrypt

/**
 * Поддержка ALPN через Conscrypt
 */
class ConscryptSocketAdapter : AlpnSocketAdapter {

    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return Conscrypt.isConscrypt(sslSocket)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return if (!matchesSocket(sslSocket)) {
            null
        } else Conscrypt.getApplicationProtocol(sslSocket)
    }

    override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<AlpnProtocol>) {
        // Session tickets are turned on before the protocol names from ProtocolListMapper are
        // passed on in list order.
        if (matchesSocket(sslSocket)) {

            Conscrypt.setUseSessionTickets(sslSocket, true)
            Conscrypt.setApplicationProtocols(
                sslSocket,
                ProtocolListMapper.toProtocolNames(protocols).toTypedArray<String>()
            )
        }
    }

    override fun isSupported(): Boolean = ConscryptProvider.isSupported

    companion object {
        val factory = object : SocketAdapterFactory {
            override fun matchesSocket(sslSocket: SSLSocket): Boolean {
                return (ConscryptProvider.isSupported && Conscrypt.isConscrypt(sslSocket))
            }

            override fun create(sslSocket: SSLSocket): AlpnSocketAdapter {
                return ConscryptSocketAdapter()
            }
        }

    }
}
