/*
 * Reports whether any network with internet capability exists. A callback registered at
 * construction rescans all networks on each available or lost event and hands the result to the
 * listener. isReady runs the same scan on demand, and shutdown removes the callback.
 */
package uz.myid.android.sdk

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

@SuppressLint("MissingPermission")
internal class NetworkMonitor(
    private val connectivity: ConnectivityManager,
    private val listener: Shutdownable.OnResult,
) : Shutdownable {
    private val netCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            checkNetworks(network = network, isAvailable = true)
        }

        override fun onLost(network: Network) {
            checkNetworks(network = network, isAvailable = false)
        }
    }

    /**
     * Registration happens during construction, so events can reach the listener as soon as the
     * object exists.
     */
    init {
        connectivity.registerNetworkCallback(
            NetworkRequest.Builder().addCapability(
                NetworkCapabilities.NET_CAPABILITY_INTERNET
            ).build(), netCallback
        )
    }

    /**
     * Nothing is cached; each read queries the capabilities of every current network.
     */
    override val isReady: Boolean
        get() {
            // A network whose capabilities come back null counts as having no internet.
            return connectivity.allNetworks.any { network ->
                connectivity.getNetworkCapabilities(network)?.hasCapability(
                    NetworkCapabilities.NET_CAPABILITY_INTERNET
                ) ?: false
            }
        }

    override fun shutdown() {
        connectivity.unregisterNetworkCallback(netCallback)
    }


    /**
     * For example, if Wi-Fi is lost while a mobile network still has internet, Wi-Fi counts as
     * false, mobile counts as true, and the listener receives true.
     */
    private fun checkNetworks(network: Network, isAvailable: Boolean) {
        val hasAvailableNetwork = connectivity.allNetworks.any { net ->
            return@any when {
                // The changed network counts only by the reported event
                net == network -> isAvailable

                else -> connectivity.getNetworkCapabilities(net)?.hasCapability(
                    NetworkCapabilities.NET_CAPABILITY_INTERNET
                ) ?: false
            }
        }
        // The listener is called on every event, even when the value is the same as last time.
        listener.onResult(hasAvailableNetwork)
    }
}
