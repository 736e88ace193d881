/*
 * Immutable holder whose equals and hashCode both cover id, critical and value, so two entries
 * match only when all three are equal.
 */
package uz.myid.android.sdk

/**
 * An extension entry: its id, critical flag and value.
 */
class Extension(
    val value: Any?,
    val id: String,
    val critical: Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Extension) return false
        if (id != other.id) return false
        if (critical != other.critical) return false
        if (value != other.value) return false
        return true
    }

    /**
     * Folds id, then critical as 1 or 0, then value (0 when null), using multiplier 31, so equal
     * entries always hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + (if (critical) 1 else 0)
        result = result * 31 + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Extension(id=$id, critical=$critical, value=$value)"
    }
}
