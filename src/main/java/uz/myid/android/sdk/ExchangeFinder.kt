/*
 * Finds a usable connection for one call by trying, in order, the call's current connection, a
 * pooled connection, and a new connection on a route from a lazily created RouteSelector. It loops
 * until a candidate passes its health check, all routes are exhausted, or the call is canceled.
 * routeSelection and nextRoute persist between passes and between calls, so route progress carries
 * over. trackFailure clears nextRoute and counts the failure in one of three counters.
 * findConnection resets those counters whenever it goes past reusing the call's existing
 * connection.
 */
package uz.myid.android.sdk

import java.io.IOException
import java.net.Socket
import java.util.NoSuchElementException
import okhttp3.Call

class ExchangeFinder(
    private val connectionPool: ConnectionPool,
    private val address: Address,
    private val call: Call,
    private val eventListener: EventListener
) {
    /**
     * Current batch of routes; a new batch is taken from routeSelector only when this one is null
     * or has no next route.
     */
    private var routeSelection: RouteSelector.RouteSelection? = null
    private var routeSelector: RouteSelector? = null

    @Throws(IOException::class)
    fun findConnection(connectTimeout: Int, readTimeout: Int, writeTimeout: Int,
        pingIntervalMillis: Int, connectionRetryEnabled: Boolean, doExtensiveHealthChecks: Boolean): RealConnection {
        // Each pass yields one candidate. An unhealthy candidate is barred from new exchanges and
        // the loop tries again.
        while (!call.canceled) {
            var candidate = call.connection
            // Breaking out of this block means a candidate connection was found
            found@ do {
                if (candidate != null) {
                    var toClose: Socket? = null
                    // Under the candidate's lock, the call releases its connection if that
                    // connection refuses new exchanges or its host or port differs from this
                    // finder's address; the returned socket must be closed.
                    synchronized(candidate) {
                        if (candidate.noNewExchanges || !matchesAddress(candidate.route.address.url)) {
                            toClose = call.releaseConnectionNoEvents()
                        }
                    }
                    // A connection still attached means it is reused. Having both a kept
                    // connection and a socket to close is a contradiction that is rejected.
                    if (call.connection != null) {
                        if (toClose != null) throw IllegalStateException("Check failed.")
                        break@found
                    }
                    // The socket is closed only after the lock is released.
                    if (toClose != null) {
                        Util.closeQuietly(toClose!!)
                    }
                }
                refusedStreamCount = 0
                connectionFailureCount = 0
                otherFailureCount = 0
                // First pool lookup, without a route list.
                if (connectionPool.acquireConnection(address, call, null, false)) {
                    candidate = call.connection!!
                    break@found
                }
                var route: Route? = null
                var routes: List<Route>? = null
                // A nextRoute saved on an earlier pass (see the pooled-win case below) is used
                // before the route selection is advanced.
                if (nextRoute != null) {
                    route = nextRoute
                    nextRoute = null
                } else if (routeSelection == null || !routeSelection!!.hasNext()) {
                    if (this.routeSelector == null) {
                        this.routeSelector = RouteSelector(address, call.client.routeDatabase, call, eventListener)
                    }
                    val rs = routeSelector!!
                    val rsSel = rs.next()
                    routeSelection = rsSel
                    routes = routeSelection!!.routes
                    // Cancellation is checked after routes are selected and before any new
                    // connection is built.
                    if (call.canceled) throw IOException("Canceled")
                    // Second pool lookup, this time with the newly selected routes.
                    if (connectionPool.acquireConnection(address, call, routes, false)) {
                        candidate = call.connection!!
                        break@found
                    }
                    if (!routeSelection!!.hasNext()) throw NoSuchElementException()
                    route = routeSelection!!.next()
                } else {
                    val sel = routeSelection!!
                    if (!sel.hasNext()) throw NoSuchElementException()
                    route = routeSelection!!.next()
                }
                // The candidate is exposed on the call only while connect runs; finally clears it
                // whether connect returns or throws.
                candidate = RealConnection(connectionPool, route!!)
                call.connectionToCancel = candidate
                try {
                    candidate.connect(connectTimeout, readTimeout, writeTimeout,
                        pingIntervalMillis, connectionRetryEnabled, call, eventListener)
                } finally {
                    call.connectionToCancel = null
                }
                call.client.routeDatabase.connected(candidate.route)
                // If the pool now yields another connection, that one wins. The fresh socket is
                // closed and its route is kept in nextRoute for a later attempt.
                if (connectionPool.acquireConnection(address, call, routes, true)) {
                    val result = call.connection!!
                    nextRoute = route
                    Util.closeQuietly(candidate.socket!!)
                    candidate = result
                } else {
                    // Otherwise the new connection is added to the pool, a cleanup run is
                    // scheduled with zero delay, and the connection is attached to the call, all
                    // under the candidate's lock.
                    synchronized(candidate) {
                        connectionPool.connections.add(candidate)
                        connectionPool.cleanupQueue.schedule(connectionPool.cleanupTask, 0L)
                        call.acquireConnectionNoEvents(candidate)
                    }
                }
            } while (false)
            if (candidate!!.isHealthy(doExtensiveHealthChecks)) {
                return candidate
            }
            candidate.preventNewExchanges()
            // Gives up only when no nextRoute is pending, the current selection is used up, and
            // the selector has nothing left.
            if (nextRoute == null) {
                val selection = routeSelection
                if (selection != null && !selection.hasNext()) {
                    val selector = routeSelector
                    if (selector != null && !selector.hasNext()) {
                        throw IOException("exhausted all routes")
                    }
                }
            }
        }
        // Reached only once the call is canceled.
        throw IOException("Canceled")
    }

    /**
     * Only port and host are compared. Two URLs with the same host and port but different schemes
     * still match.
     */
    fun matchesAddress(url: HttpUrl): Boolean {
        val routeUrl = address.url
        return url.port == routeUrl.port && url.host == routeUrl.host
    }

    /**
     * A StreamResetException with REFUSED_STREAM counts as refused, a ConnectionShutdownException
     * as a connection failure, and anything else as other. Every failure also drops the pending
     * nextRoute.
     */
    fun trackFailure(e: IOException) {
        nextRoute = null
        if (e is StreamResetException && e.errorCode === ErrorCode.REFUSED_STREAM) {
            refusedStreamCount++
        } else if (e is ConnectionShutdownException) {
            connectionFailureCount++
        } else {
            otherFailureCount++
        }
    }

    /**
     * Route to try before advancing routeSelection; set when a pooled connection beat a freshly
     * connected one.
     */
    private var nextRoute: Route? = null
    private var refusedStreamCount = 0
    private var connectionFailureCount = 0
    private var otherFailureCount = 0
}
