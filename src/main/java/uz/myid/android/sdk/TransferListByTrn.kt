/*
 * Holds a transaction id and its preview items under the serialized names transactionId and
 * previewList, with value equality over both fields.
 */
package uz.myid.android.sdk

internal class TransferListByTrn {
    @SerializedName("transactionId")
    var transactionId: Int? = null
        /**
         * Private setters leave outside code with read-only access.
         */
        private set

    @SerializedName("previewList")
    var previewList: List<PreviewItem>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransferListByTrn) return false

        if (transactionId != other.transactionId) return false
        if (previewList != other.previewList) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0. For example, transactionId 5 with a null list gives 31 * 5 + 0 =
        // 155.
        var result = transactionId?.hashCode() ?: 0
        result = 31 * result + (previewList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TransferListByTrn(transactionId=$transactionId, previews=$previewList)"
    }
}
