/*
 * When invoked, sends a ResetRequest intent to the main fragment's intent consumer.
 */
package uz.myid.android.sdk

class ResetRequestLambda(
    val owner: AmirsoyMainFragment
) : () -> Unit {

    override fun invoke() {
        owner.intentConsumer.accept(AmirsoyMainIntent.ResetRequest)
    }
}
