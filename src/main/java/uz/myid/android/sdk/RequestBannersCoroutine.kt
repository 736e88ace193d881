/*
 * Loads banners from paymentCategoryRestService, converts them to item models on the io
 * dispatcher, orders them by floor and queue position, and keeps only floors whose banners exactly
 * fill one full-width row.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.withContext
import uz.gallenex.feature.payments.data.model.item.banners.BannerSize

/**
 * ClearBanners is emitted first; afterwards exactly one of Banners or Reset follows.
 */
internal suspend fun PaymentsExecutor.requestBanners() {
    emit(PaymentCategoriesMessage.ClearBanners)
    paymentCategoryRestService.getBanners()
        .onSuccess { response ->
            val banners = withContext(coroutineDispatchers.io) {
                // The sorts are stable, so sorting by queueNumber and then by floorQueueNumber
                // leaves banners ordered by floor and, within each floor, by queue number; groupBy
                // keeps that floor order.
                val models = response.banners
                    ?.map {
                        // Unknown types are rewritten to SIMPLE before conversion, so every banner
                        // still gets a model.
                        when (it.type) {
                            "SIMPLE",
                            "WITH_IMAGE_HALF_V1",
                            "WITH_IMAGE_HALF_V2",
                            "WITH_IMAGE_TWO_THIRDS",
                            "PARAGRAPH",
                            "WITH_IMAGE_FULL",
                            -> it.toBannerItemModel()
                            else -> it.copy(type = "SIMPLE").toBannerItemModel()
                        }
                    }
                    ?.sortedBy { it.queueNumber }
                    ?.sortedBy { it.floorQueueNumber }
                    ?.groupBy { it.floorQueueNumber }
                    // Keep only floors whose banners fill the full row width
                    ?.filter { (_, cards) ->
                        val totalSpanCount = cards.sumOf { it.size.spanCount }
                        totalSpanCount == BannerSize.FULL.spanCount
                    }
                    ?.values
                    ?.flatten()

                // A null banners list gives an empty list, so Banners is still emitted rather than
                // Reset.
                models ?: emptyList()
            }
            emit(PaymentCategoriesMessage.Banners(banners))
        }
        .onFailure { emit(PaymentCategoriesMessage.Reset) }
}
