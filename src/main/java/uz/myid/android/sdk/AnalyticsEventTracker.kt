/*
 * Turns home-screen intents into analytics events and sends them to the analytics manager.
 * handleIntent runs two separate mappings on each intent. The first builds an AnalyticsEvent in
 * the "Myhome" group from a MyHomeEvent2 value. The second builds an event through
 * AnalyticsEvents.createEvent. Each result is tracked only when it is non-null, so one intent can
 * produce zero, one or two tracked events.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.HomeIntent.OnBackClickIntent
import uz.myid.android.sdk.HomeIntent.OnCreateGroupClickIntent
import uz.myid.android.sdk.HomeIntent.OnHomeClickIntent
import uz.myid.android.sdk.HomeIntent.OnStartScreenIntent

class AnalyticsEventTracker(
    private val analyticsManager: AnalyticsManager,
) : AnalyticsHandler<HomeIntent> {
    override fun handleIntent(intent: HomeIntent) {
        // Back clicks are tracked only by this first mapping. Intents outside the four listed
        // cases map to null and are skipped.
        val analyticsEvent = when (intent) {
            OnStartScreenIntent -> MyHomeEvent2.VIEW

            OnCreateGroupClickIntent -> MyHomeEvent2.GROUP_ADD_CLICK

            is OnHomeClickIntent -> MyHomeEvent2.HOME_CLICK

            OnBackClickIntent -> MyHomeEvent2.BACK_CLICK

            else -> null
        }

        analyticsEvent?.let {
            analyticsManager.track(
                event = AnalyticsEvent(
                    name = it.value,
                    group = "Myhome",
                )
            )
        }


        // In this second mapping, the start screen, group creation and home clicks each yield
        // another event. Back clicks and other intents yield null here.
        when (intent) {
            OnStartScreenIntent -> AnalyticsEvents.createEvent(
                MyHomeEvent2.VIEW.value,
                isBackEvent = true
            )

            OnCreateGroupClickIntent -> AnalyticsEvents.createEvent(
                MyHomeEvent2.MYHOME_NEXT_NEWHOME.value
            )

            is OnHomeClickIntent -> AnalyticsEvents.createEvent(
                MyHomeEvent2.MYHOME_NEXT_HOME.value,
                "Myhome",
            )

            else -> null
        }?.let { analyticsManager.track(it) }
    }

    /**
     * The tracker holds no state, so there is nothing to release.
     */
    override fun clear() {}
}
