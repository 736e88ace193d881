/*
 * Describes one connection target: an OkHttp address reached through a proxy at a resolved socket
 * address. Equality and hashing cover all three fields, while toString shows only the socket
 * address.
 */
package uz.myid.android.sdk

import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Address

class Route(
  val address: Address,
  /** The proxy server to connect to. */
  val proxy: Proxy,
  /** The IP address and port to connect to.  */
  val socketAddress: InetSocketAddress,
) {
    override fun equals(other: Any?): Boolean {
        return other is Route && other.address == address && other.proxy == proxy &&
            other.socketAddress == socketAddress
    }

    override fun hashCode(): Int {
        // Uses the 17/31 accumulation over the same three fields that equals compares, keeping
        // equal routes at equal hashes.
        var result = 17
        result = 31 * result + address.hashCode()
        result = 31 * result + proxy.hashCode()
        result = 31 * result + socketAddress.hashCode()
        return result
    }

    override fun toString(): String {
        return "Route{$socketAddress}"
    }
}
