/*
 * Maps ski-pass replenishment intents to SkiPassEvent types and tracks each mapped event through
 * the AnalyticsManager. The nine listed intents each have their own event. The event carries the
 * card id, payment type and recipient logo taken from the screen's
 * AmirsoyReplenishSkiPassCardArgs. Intents without a mapping fall to the else branch and are not
 * tracked.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.replenish.skipass.card.args.AmirsoyReplenishSkiPassCardArgs

internal class AmirsoySkiPassCardTracker(
    private val analyticsManager: AnalyticsManager,
    private val args: AmirsoyReplenishSkiPassCardArgs,
) : AnalyticsHandler {

    @Suppress("DestructuringDeclarationWithTooManyEntries")
    override fun onIntent(intent: Any) {
        // A non-SkiPassIntent argument throws ClassCastException here rather than being ignored.
        intent as SkiPassIntent

        // ScreenShown and OpenDatePicker are matched by equality, and the rest are matched by
        // type. Opening a picker and selecting in it are tracked as separate events, for example
        // OpenRoutes and then SelectRoute.
        val event = when (intent) {
            SkiPassIntent.ScreenShown -> SkiPassEvent.SKITARIF_VIEW
            SkiPassIntent.OpenDatePicker -> SkiPassEvent.SKITARIF_BOTTOMSHEET_DATE
            is SkiPassIntent.Choose -> SkiPassEvent.SKITARIF_BOTTOMSHEET_CHOOSE
            is SkiPassIntent.OpenRoutes -> SkiPassEvent.SKITARIF_BOTTOMSHEET_MARSHRUT
            is SkiPassIntent.SelectRoute -> SkiPassEvent.SKITARIF_BOTTOMSHEET_MARSHRUT1
            is SkiPassIntent.OpenTicketTypes -> SkiPassEvent.SKITARIF_BOTTOMSHEET_TICKET_TYPE
            is SkiPassIntent.SelectTicketType -> SkiPassEvent.SKITARIF_BOTTOMSHEET_TICKET_TYPE1
            is SkiPassIntent.OpenAges -> SkiPassEvent.SKITARIF_BOTTOMSHEET_AGE
            is SkiPassIntent.SelectAgeGroup -> SkiPassEvent.SKITARIF_BOTTOMSHEET_AGE_GROUP
            is SkiPassIntent.Next -> SkiPassEvent.SKITARIF_NEXT_SKIPAY
            else -> null
        }
        if (event != null) {
            // The first component of args is skipped, and the next three are taken by position.
            // Reordering the args properties would silently change which values are sent.
            val (_, paymentType, cardId, recipientLogo) = args
            analyticsManager.track(
                SkiPassCardEvent(
                    eventName = event.eventName,
                    cardId = cardId,
                    paymentType = paymentType,
                    recipientLogo = recipientLogo
                )
            )
        }
    }
}
