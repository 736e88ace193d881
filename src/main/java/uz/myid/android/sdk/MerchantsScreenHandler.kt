/*
 * Turns merchant-screen intents into analytics calls and leaves show, hide and resume messages to
 * the shared defaults. Each intent can yield up to two tracked items. The first is a
 * payment-category event chosen by intent type. The second is an event built with the screen's
 * category id. So a screen start or a merchant selection tracks twice, while a back or search
 * click tracks once.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.myhome.merchants.args.MyHomeMerchantArgs

class MerchantsScreenHandler(
    val analyticsManager: AnalyticsManager,
    val args: MyHomeMerchantArgs
) : AnalyticsMessageSink {
    override fun onScreenShown(message: Any?) {
        AnalyticsMessageSinkDefaults.onScreenShown(message)
    }

    override fun onScreenHidden(action: Any?) {
        AnalyticsMessageSinkDefaults.onScreenHidden(action)
    }

    override fun onScreenResumed(label: Any?) {
        AnalyticsMessageSinkDefaults.onScreenResumed(label)
    }

    override fun onIntent(intent: Any?) {
        // Any value other than a MerchantIntent, null included, makes this cast throw before
        // anything is tracked.
        val i = intent as MerchantIntent
        // Unlisted intents give null and are skipped; for a selected merchant, a null nameRu is
        // sent as an empty product_type.
        val event = when (i) {
            MerchantIntent.OnStartScreen -> PaymentCategoryEvent(
                event = AnalyticsEvent.VIEW,
                additionalFields = null
            )

            MerchantIntent.OnBackClick -> PaymentCategoryEvent(
                event = AnalyticsEvent.BACK_CLICK,
                additionalFields = null
            )

            MerchantIntent.OnSearchClick -> PaymentCategoryEvent(
                event = AnalyticsEvent.SEARCH_CLICK,
                additionalFields = null
            )

            is MerchantIntent.MerchantSelected -> PaymentCategoryEvent(
                event = AnalyticsEvent.PAYMENT_CLICK,
                additionalFields = mapOf("product_type" to i.merchant.nameRu?.value.orEmpty())
            )

            else -> null
        }
        if (event != null) {
            analyticsManager.trackAnalyticsEvent(event)
        }

        // This is evaluated apart from the first event, so a selection also reports the merchant
        // id alongside the category id.
        val eventArgs = when (i) {
            MerchantIntent.OnStartScreen -> AnalyticsEventArgsFactory.create(
                AnalyticsEvent.MERHANTS_VIEW.value,
                mapOf("category_id" to args.categoryId),
                true,
                2
            )

            is MerchantIntent.MerchantSelected -> AnalyticsEventArgsFactory.create(
                AnalyticsEvent.MERCHANTS_NEXT_NEWMERCH.value,
                mapOf(
                    "category_id" to args.categoryId,
                    "merchant_id" to i.merchant.id
                ),
                false,
                10
            )

            else -> null
        }
        if (eventArgs != null) {
            analyticsManager.trackAnalyticsEvent(eventArgs)
        }
    }

    override fun dispose() {}
}
