/*
 * A function object that returns an item's id, shared through the Java-visible INSTANCE field.
 */
package uz.myid.android.sdk

class IdExtractor : (IdentifiedItem) -> Any? {
    override fun invoke(item: IdentifiedItem): Any? =
        item.id

    companion object {
        @JvmField
        val INSTANCE = IdExtractor()
    }
}
