/*
 * Ignores the Int and sends RateFormAction.Empty to the owner's event consumer.
 */
package uz.myid.android.sdk

class ForwardEventLambda(
    val owner: ScreenViewModel
) : Function1<Int, Unit> {
    override fun invoke(value: Int) {
        owner.eventConsumer().accept(RateFormAction.Empty())
    }
}
