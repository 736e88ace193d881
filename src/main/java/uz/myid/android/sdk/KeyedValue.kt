/*
 * Pairs a value with an ImageLoader key, comparing and hashing the value through equalityHelper
 * and the key through its own equals and hashCode.
 */
package uz.myid.android.sdk

class KeyedValue(
    val value: Any?,
    val equalityHelper: EqualityHelper,
    val key: ImageLoader
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is KeyedValue && equalityHelper.equal(value, other.value) && key == other.key
    }

    override fun hashCode(): Int {
        return (equalityHelper.hash(value) * 31) + key.hashCode()
    }
}
