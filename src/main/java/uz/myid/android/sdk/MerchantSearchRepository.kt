/*
 * Loads recent merchants and searches merchants through the recipient service, mapping responses
 * to Merchant models. The scope in args picks a global search or a search within one category.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.myhome.search.merchant.args.MyHomeSearchMerchantArgs
import uz.gallenex.feature.myhome.search.merchant.args.SearchMerchantScope
import uz.gallenex.feature.myhome.search.merchant.data.model.Merchant

internal class MerchantSearchRepository(
    private val service: RecipientService,
    private val recipientResponseMapper: RecipientResponseMapper,
    private val args: MyHomeSearchMerchantArgs,
) : MerchantRepository {

    /**
     * mapCatching turns success other than true or null data into a failed Result; entries with no
     * recipient, or that the mapper maps to null, are dropped.
     */
    suspend fun getRecentMerchants(): Result<List<Merchant>> =
        service.getRecentRecipients().mapCatching { response ->
            check(response.success == true)
            requireNotNull(response.data)
                .mapNotNull { it.recipient }
                .mapNotNull(recipientResponseMapper::map)
        }

    suspend fun searchMerchant(query: String): Result<List<Merchant>> {
        val response = when (val scope = args.scope) {
            SearchMerchantScope.All -> searchGlobally(query)
            is SearchMerchantScope.Category -> searchInCategory(
                categoryId = scope.categoryId,
                query = query,
            )
        }

        // Same rule as recent merchants: failure unless success is true and data.items is present,
        // with unmapped items dropped.
        return response.mapCatching { result ->
            check(result.success == true)
            requireNotNull(result.data?.items)
                .mapNotNull(recipientResponseMapper::map)
        }
    }

    private suspend fun searchGlobally(query: String) = service.searchRecipients(query, 0, 40)

    private suspend fun searchInCategory(
        categoryId: Long,
        query: String,
    ) = service.searchRecipientsInCategory(categoryId, query, 0, 40)
}
