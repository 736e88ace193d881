package uz.myid.android.sdk

import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit

/**
 * Manages reuse of connections. Calls that share the same [Address] may share a
 * [RealConnection]. This class implements the policy of which connections to keep open
 * for future use.
 */
class ConnectionPool(
  taskRunner: TaskRunner,
  timeUnit: TimeUnit
) {
  /** The maximum number of idle connections for each address. */
  private val maxIdleConnections: Int = 5

  /**
   * Idle connections are kept alive for 5 units of the given time unit, converted to nanoseconds.
   */
  private val keepAliveDurationNs: Long = timeUnit.toNanos(5L)

  private val cleanupQueue: TaskQueue = taskRunner.newQueue()

  private val cleanupTask = CleanupTask(this, "${Util.clientName} ConnectionPool")

  private val connections = ConcurrentLinkedQueue<RealConnection>()

  fun acquireConnection(
      address: Address,
      call: ConnectionCall,
      routes: List<Route>?,
      requireMultiplexed: Boolean
  ): Boolean {
    for (connection in connections) {
      synchronized(connection) {
        // When multiplexing is required, connections without a multiplexed connection are skipped.
        if (requireMultiplexed && !(connection.multiplexedConnection != null)) return@synchronized // Must be a multiplexed connection.
        if (!connection.isEligible(address, routes)) return@synchronized
        // The first eligible connection wins. It is attached while its lock is held, so that no
        // other thread can change its state in between.
        call.attachConnection(connection)
        return true
      }
    }
    return false
  }

  /**
   * Drops call references whose calls have been garbage collected and returns how many live calls
   * are left.
   */
  fun pruneAndCountAllocations(connection: RealConnection, now: Long): Int {
    val references = connection.calls
    var i = 0
    while (i < references.size) {
      val reference = references[i]

      // Only cleared references are removed, so i moves forward only past live ones.
      if (reference.get() != null) {
        i++
        continue
      }

      // We've discovered a leaked call. This is an application bug.
      val callReference = reference as ConnectionCall.CallReference
      val message = "A connection to ${connection.route.address.url} was leaked. " +
          "Did you forget to close a response body?"
      Platform.instance.logLeak(callReference.callStackTrace, message)

      references.removeAt(i)
      // A connection that has leaked a call is never given new exchanges.
      connection.noNewExchanges = true

      // If this was the last allocation, the connection is eligible for immediate eviction.
      if (references.isEmpty()) {
        // Setting the idle time back by the full keep-alive makes the connection look expired
        // right away, so the next cleanup evicts it.
        connection.idleAtNs = now - keepAliveDurationNs
        return 0
      }
    }

    return references.size
  }
}
