/*
 * Cache key that compares and hashes by type, name and scope, so keys with equal fields match
 * whatever their identity; a null name hashes as 0.
 */
package uz.myid.android.sdk

data class CacheKey(
    val type: KeyType,
    val name: String?,
    val scope: KeyScope,
) : BaseEntity() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CacheKey) return false
        return type == other.type && name == other.name && scope == other.scope
    }
    
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + scope.hashCode()
        return result
    }
}
