package uz.myid.android.sdk

import uz.gallenex.feature.myhome.categories.data.model.CategoryNameRu

internal class AnalyticsEventTracker2(
    private val analyticsManager: AnalyticsManager,
) : AnalyticsMessageSink<PaymentCategoryState, PaymentCategoryIntent, Unit, Unit> {

    override fun handleLabel(label: Unit) {
        ValueUtils.requireLabel(label)
    }

    override fun handleAction(action: Unit) {
        ValueUtils.requireAction(action)
    }

    override fun clear() {
    }

    override fun handleIntent(intent: PaymentCategoryIntent) {
        val event = when (intent) {
            PaymentCategoryIntent.OnStartScreen -> CategoryEvent(
                type = MyHomeCategoryEvent.VIEW
            )

            PaymentCategoryIntent.OnBackClick -> CategoryEvent(
                type = MyHomeCategoryEvent.BACK_CLICK
            )

            PaymentCategoryIntent.OnSearchClick -> CategoryEvent(
                type = MyHomeCategoryEvent.SEARCH_CLICK
            )

            is PaymentCategoryIntent.OnPaymentCategoryClick -> CategoryEvent(
                type = MyHomeCategoryEvent.CATEGORY_CLICK,
                eventData = "category_type" to ((intent.item.name as? CategoryNameRu)?.nameRu ?: "")
            )

            else -> null
        }
        // A null event means the intent has no category event, so nothing is tracked for it.
        event?.let(analyticsManager::track)

        // The second event family is tracked on top of the category event, so a screen start or a
        // category click sends two events.
        when (intent) {
            PaymentCategoryIntent.OnStartScreen -> {
                val trackerEvent = HomecatAnalytics.createEvent(
                    eventAction = MyHomeCategoryEvent.HOMECAT_VIEW.value,
                    categoryName = null,
                    forceScreenView = true,
                )
                analyticsManager.track(trackerEvent)
            }

            is PaymentCategoryIntent.OnPaymentCategoryClick -> {
                val trackerEvent = HomecatAnalytics.createEvent(
                    eventAction = MyHomeCategoryEvent.HOMECAT_NEXT_MERCHANTS.value,
                    categoryName = intent.item.id,
                )
                analyticsManager.track(trackerEvent)
            }

            else -> Unit
        }
    }

    override fun handleMessage(message: Unit) {
        ValueUtils.requireMessage(message)
    }
}
