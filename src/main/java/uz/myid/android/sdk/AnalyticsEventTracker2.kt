/*
 * Turns payment-category screen intents into analytics events and passes them to the
 * AnalyticsManager. The label, action and message callbacks only hand their argument to
 * ValueUtils, and clear does nothing. onIntent works in two passes. The first maps four intents to
 * a CategoryEvent and tracks it. The second builds a HomecatAnalytics event for screen start and
 * category click. Those two intents therefore each send two events, the CategoryEvent first.
 */
package uz.myid.android.sdk

internal class AnalyticsEventTracker2(
    private val analyticsManager: AnalyticsManager,
) : AnalyticsMessageSink {

    override fun onLabel(label: Any?) {
        ValueUtils.requireLabel<Unit>(label)
    }

    override fun onAction(action: Any?) {
        ValueUtils.requireAction<Unit>(action)
    }

    /**
     * The tracker keeps no state of its own, so clearing has nothing to reset.
     */
    override fun onClear() {
    }

    override fun onIntent(intent: Any?) {
        // Any other argument type, including null, makes this cast throw. The cast also
        // smart-casts the intent, which the is-checks below rely on.
        intent as PaymentCategoryIntent
        // Only these four intents build an event, and any other PaymentCategoryIntent yields null.
        // For a category click, the bundle holds category_type set to the clicked item's name.
        val event = when (intent) {
            PaymentCategoryIntent.OnStartScreen -> CategoryEvent(
                event = MyHomeCategoryEvent.VIEW,
                bundle = null
            )

            PaymentCategoryIntent.OnBackClick -> CategoryEvent(
                event = MyHomeCategoryEvent.BACK_CLICK,
                bundle = null
            )

            PaymentCategoryIntent.OnSearchClick -> CategoryEvent(
                event = MyHomeCategoryEvent.SEARCH_CLICK,
                bundle = null
            )

            is PaymentCategoryIntent.OnPaymentCategoryClick -> CategoryEvent(
                event = MyHomeCategoryEvent.CATEGORY_CLICK,
                bundle = mapOf("category_type" to intent.paymentCategoryListItem.name)
            )

            else -> null
        }
        // Tracks only when the first pass built an event.
        event?.let(analyticsManager::track)

        when (intent) {
            PaymentCategoryIntent.OnStartScreen -> {
                val trackerEvent = HomecatAnalytics.createEvent(
                    eventName = MyHomeCategoryEvent.HOMECAT_VIEW.value,
                    categoryId = null,
                    includeScreenFrom = true,
                )
                analyticsManager.track(trackerEvent)
            }

            is PaymentCategoryIntent.OnPaymentCategoryClick -> {
                // includeScreenFrom is not passed here, so createEvent's default applies, unlike
                // the screen-start event.
                val trackerEvent = HomecatAnalytics.createEvent(
                    eventName = MyHomeCategoryEvent.HOMECAT_NEXT_MERCHANTS.value,
                    categoryId = intent.paymentCategoryListItem.id,
                )
                analyticsManager.track(trackerEvent)
            }

            else -> Unit
        }
    }

    override fun onMessage(message: Any?) {
        ValueUtils.requireMessage<Unit>(message)
    }
}
