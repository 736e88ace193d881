/*
 * Wraps a byte array as a `FeatureInitialState` and replaces the data-class equality and hashing.
 */
package uz.myid.android.sdk

internal data class ByteArrayValue(val value: ByteArray): FeatureInitialState {

    override fun equals(other: Any?): Boolean {
        return other is ByteArrayValue && this.value == other.value
    }

    override fun hashCode(): Int {
        // The hash is computed from the array's contents.
        return value.contentHashCode()
    }
}
