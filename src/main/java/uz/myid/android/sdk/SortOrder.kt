package uz.myid.android.sdk

/**
 * Represents a sort order.
 */
enum class SortOrder {
    /**
     * Ascending order.
     */
    ASC,

    /**
     * Descending order.
     */
    DESC
}
