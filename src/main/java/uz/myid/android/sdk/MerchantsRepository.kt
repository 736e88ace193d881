/*
 * Loads one page of recipients for a category, 60 per page. It returns a failure result unchanged,
 * or the page's item list on success.
 */
package uz.myid.android.sdk

import uz.gallenex.core.network.model.data.DataResponse

class MerchantsRepository(val merchantsService: CategoryRecipientApi) : MerchantsDataSource {
    override suspend fun fetchMerchantData(
        page: Int,
        category: Long
    ): Any? {
        val response = merchantsService.getRecipients(category, page, 60)
        if (response is Result2.Failure) return response
        response as DataResponse<MerchantItemsResponse>
        val data = response.data
        // A successful response whose data is null throws here instead of returning an empty list.
        if (response.data == null) throw IllegalArgumentException("Required value was null.")
        return data?.items ?: emptyList<Item>()
    }
}
