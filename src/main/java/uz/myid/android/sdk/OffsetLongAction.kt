/*
 * Passes a number, converted to Long, to owner.applyOffset at a fixed index.
 */
package uz.myid.android.sdk

class OffsetLongAction(
    private val owner: OffsetOwner,
    private val index: Int,
) : (Number) -> Any?{

    override fun invoke(p1: Number): Any? {
        return owner.applyOffset(index, p1.toLong())
    }
}
