/*
 * Holds three optional millisecond timeouts with value-based equality, and all are null after
 * construction. The companion builds type info once when it loads. It also offers a check that
 * rejects non-positive values.
 */
package uz.myid.android.sdk

import kotlin.reflect.typeOf

public class TimeoutConfiguration {
    public var requestTimeoutMillis: Long? = 0L
    public var connectTimeoutMillis: Long? = 0L
    public var socketTimeoutMillis: Long? = 0L

    init {
        requestTimeoutMillis = null
        connectTimeoutMillis = null
        socketTimeoutMillis = null
    }

    override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            // Comparing runtime classes means a subclass instance never equals a base instance.
            javaClass != other?.javaClass -> false
            requestTimeoutMillis != (other as TimeoutConfiguration).requestTimeoutMillis -> false
            connectTimeoutMillis != other.connectTimeoutMillis -> false
            socketTimeoutMillis != other.socketTimeoutMillis -> false
            else -> true
        }

    override fun hashCode(): Int {
        // Null fields hash as 0. With all three null the result is 0. With only request set to 1,
        // it is 1*31*31 = 961.
        var result = requestTimeoutMillis?.hashCode() ?: 0
        result = 31 * result + (connectTimeoutMillis?.hashCode() ?: 0)
        result = 31 * result + (socketTimeoutMillis?.hashCode() ?: 0)
        return result
    }

    public companion object {
        init {
            // Type information and name check for the attribute key of this configuration
            val kotlinClass = TimeoutConfiguration::class
            // Any throw from typeOf is caught and the type becomes null, so loading the companion
            // does not fail.
            val kotlinType = try {
                typeOf<TimeoutConfiguration>()
            } catch (e: Throwable) {
                null
            }
            TypeInfo(kotlinClass, kotlinType)
            require(!"TimeoutConfiguration".isBlank()) { "Name can't be blank" }
        }

        @JvmStatic
        public fun checkTimeoutValue(value: Long?) {
            // Null and any value above zero pass. For example, 1L passes, while 0L or any negative
            // throws IllegalArgumentException.
            require(value == null || value > 0L) {
                "Only positive timeout values are allowed, for infinite timeout use HttpTimeout.INFINITE_TIMEOUT_MS"
            }
        }
    }
}
