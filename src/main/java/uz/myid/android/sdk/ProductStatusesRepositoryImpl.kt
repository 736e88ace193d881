/*
 * Loads product statuses from FormAgentsApi and turns each DTO into a ProductStatusListItem,
 * copying fields one to one except action, which becomes deepLink.
 */
package uz.myid.android.sdk

class ProductStatusesRepositoryImpl(
    private val productStatusService: FormAgentsApi,
) : ProductStatusesRepository {
    /**
     * A failed service Result passes through unchanged; mapCatching turns an exception thrown
     * while mapping into a failure.
     */
    override suspend fun getProductStatuses(): Result<List<ProductStatusListItem>> =
        productStatusService.getFormAgentStatus().mapCatching { dtos ->
            dtos.map { dto ->
                ProductStatusListItem(
                    id = dto.id,
                    product = dto.product,
                    productDescription = dto.productDescription,
                    productLogoUrl = dto.productLogoUrl,
                    status = dto.status,
                    statusDescription = dto.statusDescription,
                    deepLink = dto.action,
                )
            }
        }
}
