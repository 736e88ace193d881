/*
 * Resolves a hostname to a list of addresses, with a StateFactory instance as the default
 * implementation.
 */
package uz.myid.android.sdk

import java.net.InetAddress
import java.net.UnknownHostException

interface DnsResolver2 {

    @Throws(UnknownHostException::class)
    fun resolveHost(hostname: String): List<InetAddress>

    companion object {
        @JvmField
        val DEFAULT: DnsResolver2 = StateFactory()
    }
}
