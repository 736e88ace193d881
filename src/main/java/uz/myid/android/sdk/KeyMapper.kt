package uz.myid.android.sdk

/**
 * Gives the key an item is matched and counted by (KeyedDuplicateFilter).
 */
fun interface KeyMapper {
    fun key(item: Any?): Any?
}
