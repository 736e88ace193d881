/*
 * Callback that stores each received MeasuredPlaceable in the holder, replacing the earlier one.
 */
package uz.myid.android.sdk

internal class StoreResultLambda(val holder: MutableRef<MeasuredPlaceable>): Function1<MeasuredPlaceable, Unit>,
    Lambda(1) {
    override fun invoke(result: MeasuredPlaceable) {
        holder.value = result
    }

}
