/*
 * Treats two items as equal only when they are the same instance. equals is ignored.
 */
package uz.myid.android.sdk

object ReferentialEqualityPolicy : ItemComparator<Any> {
    override fun areEqual(a: Any, b: Any): Boolean {
        return a === b
    }

    override fun toString(): String {
        return "ReferentialEqualityPolicy"
    }
}
