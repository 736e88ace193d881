/*
 * Holds either a plain value or a Failed marker, and delegates equality and hashing to the held
 * object. Closed is a Failed that also carries a cause, and FAILED is a shared marker with no
 * cause.
 */
package uz.myid.android.sdk

/**
 * A discriminated union of a successful result of an operation or a failure.
 */
public class ValueResult<out T> internal constructor(public val value: Any?) {

    override fun equals(other: Any?): Boolean = other is ValueResult<*> && value == other.value
    override fun hashCode(): Int = value.hashCode()
    override fun toString(): String =
        when (value) {
            is Closed -> value.toString()
            else -> "Value($value)"
        }

    internal open class Failed {
        override fun toString(): String = "Failed"
    }

    internal class Closed(
        @JvmField val cause: Throwable?
    ) : Failed() {
        override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause
        override fun hashCode(): Int = cause.hashCode()
        override fun toString(): String = "Closed($cause)"
    }

    public companion object {
        @JvmField
        internal val FAILED: Failed = Failed()

        /**
         * Any Failed, Closed included, unwraps to null. Other values are cast to E unchecked, so a
         * wrong E only fails where the result is used.
         */
        @Suppress("UNCHECKED_CAST")
        public fun <E> unwrapValue(value: Any?): E? =
            if (value is Failed) null
            else value as E
    }
}
