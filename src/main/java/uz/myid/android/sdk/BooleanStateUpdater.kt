/*
 * Sets the held live-data state to true on each call and ignores the token it receives.
 */
package uz.myid.android.sdk

class BooleanStateUpdater(
    val state: MutableLiveDataValue<Boolean>
) : BaseLambda(1), Function1<SubscriptionToken, Unit> {

    override fun invoke(token: SubscriptionToken) {
        state.setValue(true)
    }
}
