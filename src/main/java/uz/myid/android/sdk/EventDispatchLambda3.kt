/*
 * Forwards a chosen SkiPassType to the owner's store as an ActionSelected intent.
 */
package uz.myid.android.sdk


class EventDispatchLambda3(val owner: VouchersListFragment) : Lambda(1), Function1<SkiPassType, Unit> {
    override fun invoke(type: SkiPassType) {
        owner.store.accept(SkiOrdersIntent.ActionSelected(type))
    }
}
