/*
 * A payment category holding an id, a title wrapped in an ObjectWrapper and an optional payments
 * count, with equality based on all three values.
 */
package uz.myid.android.sdk

internal class TitledItem(
    override val id: String,
    title: String,
    override val paymentsCount: Int?
) : PaymentCategory() {

    override val title: ObjectWrapper = ObjectWrapper(title)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TitledItem) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (paymentsCount != other.paymentsCount) return false
        return true
    }

    /**
     * Uses a hash with multiplier 31 over the same three fields that equals compares, where a null
     * count adds 0, so equal items get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + title.hashCode()
        result = result * 31 + (paymentsCount?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DefaultImpl(id=" + id + ", title=" + title + ", paymentsCount=" + paymentsCount + ")"
    }
}
