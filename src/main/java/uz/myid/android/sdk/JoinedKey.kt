package uz.myid.android.sdk

class JoinedKey(val left: Any?, val right: Any?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JoinedKey) return false
        if (left != other.left) return false
        if (right != other.right) return false
        return true
    }

    // Enum values hash by ordinal so the result does not depend on identity hash codes
    override fun hashCode(): Int {
        // Either side may be null, which hashes as 0.
        var result = if (left is Enum<*>) left.ordinal else left?.hashCode() ?: 0
        result = 31 * result + (if (right is Enum<*>) right.ordinal else right?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "JoinedKey(left=$left, right=$right)"
    }
}
