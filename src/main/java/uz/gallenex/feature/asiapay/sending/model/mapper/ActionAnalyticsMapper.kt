/*
 * Maps each send-screen action to its analytics event; Initial, the only case, yields a
 * RuSendScreen event.
 */
package uz.gallenex.feature.asiapay.sending.model.mapper

import uz.myid.android.sdk.RuSendScreen
import uz.myid.android.sdk.SendAction
import uz.myid.android.sdk.SendAnalyticsEvent

internal fun SendAction.toAnalyticsEvent(): SendAnalyticsEvent {
    return when (this) {
        SendAction.Initial -> RuSendScreen()
    }
}
