/*
 * Ignores its Boolean argument and sends a MainViewScreen event carrying the owner's analytics
 * user and session ids and its rendered items list as text.
 */
package uz.myid.android.sdk

class EventSendLambda(val owner: HomeFragment) : Lambda(1), (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        val event = MainViewScreen(
            owner.analyticsUserId,
            owner.analyticsSessionId,
            owner.renderedItemsList.toString()
        )

        owner.eventDispatcher.sendEvent(event)
    }
}
