/*
 * Tap handler that calls onChanged on its owner only when the owner reports isChanged, regardless
 * of where the tap landed.
 */
package uz.myid.android.sdk

class NotifyOnChange(
    private val owner: AbstractStoreAction
) : Function1<TapPosition, Unit> {
    override fun invoke(offset: TapPosition) {
        offset.packedValue
        if (owner.isChanged) {
            owner.onChanged()
        }
    }
}
