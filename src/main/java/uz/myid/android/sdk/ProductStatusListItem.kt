/*
 * Carries one product's status row for a list, with value-based equality, so two items with the
 * same fields compare and hash alike. listId mirrors id and gives the list its key.
 */
package uz.myid.android.sdk

class ProductStatusListItem(
    val id: Long,
    val product: String,
    val productDescription: String,
    val productLogoUrl: String,
    val status: String?,
    val statusDescription: String,
    val deepLink: String?,
) : ListItemPayload {

    /**
     * Set from id at construction, so it always equals id.
     */
    override val listId: Long = id

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An object of any other type makes equals false.
        if (other !is ProductStatusListItem) return false

        if (id != other.id) return false
        if (product != other.product) return false
        if (productDescription != other.productDescription) return false
        if (productLogoUrl != other.productLogoUrl) return false
        if (status != other.status) return false
        if (statusDescription != other.statusDescription) return false
        if (deepLink != other.deepLink) return false
        if (listId != other.listId) return false

        return true
    }

    /**
     * Folds in the same fields that equals compares, multiplying by 31 at each step. A null status
     * or deepLink adds 0, so equal items always share a hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + product.hashCode()
        result = 31 * result + productDescription.hashCode()
        result = 31 * result + productLogoUrl.hashCode()
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + statusDescription.hashCode()
        result = 31 * result + (deepLink?.hashCode() ?: 0)
        result = 31 * result + listId.hashCode()
        return result
    }

    /**
     * Lists every field with listId last, for example ProductStatusListItem(id=7, ..., listId=7).
     */
    override fun toString(): String = buildString {
        append("ProductStatusListItem(")
        append("id=$id, ")
        append("product=$product, ")
        append("productDescription=$productDescription, ")
        append("productLogoUrl=$productLogoUrl, ")
        append("status=$status, ")
        append("statusDescription=$statusDescription, ")
        append("deepLink=$deepLink, ")
        append("listId=$listId")
        append(")")
    }

}
