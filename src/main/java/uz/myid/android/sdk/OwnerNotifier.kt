/*
 * Callback that sends the selected SkiPassType to the owner fragment's store as an event.
 */
package uz.myid.android.sdk

class OwnerNotifier(private val owner: AmirsoyMainFragment) : (SkiPassType) -> Unit {
    override fun invoke(skiPassType: SkiPassType) { owner.store.accept(StoreEvents.SkiPassTypeSelected(skiPassType)) }
}
