/*
 * Forwards delivery-detail calls to the REST service and returns its Result unchanged; only
 * creditApprove reworks its input, mapping the DeliveryDetail to a request model first.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.installment.delivery.detail.data.model.DeliveryDetail

class DeliveryDetailRepositoryImpl(
    val restService: DeliveryDetailRestService,
) : DeliveryDetailRepository {
    override suspend fun creditApprove(
        deliveryDetail: DeliveryDetail,
    ): Result<Any> {
        val requestModel = deliveryDetail.map()
        return restService.creditApprove(requestModel)
    }

    override suspend fun getRegions(): Result<List<RegionResponse>> = restService.getRegions()
}
