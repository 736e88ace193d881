package uz.myid.android.sdk

/**
 * Uses an item's id as its key.
 */
internal class IdMapper(arity: Int) : kotlin.jvm.internal.Lambda<Any>(arity), Function1<BaseItem, Any> {
    override fun invoke(item: BaseItem): Any {
        return item.id
    }

    companion object {
        @JvmField
        val INSTANCE = IdMapper(1)
    }
}
