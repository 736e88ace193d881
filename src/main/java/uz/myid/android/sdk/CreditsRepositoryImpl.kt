/*
 * Wraps two remote services and the session data behind the repository interface. Each method
 * calls one service and maps the wire objects into domain types inside the Result, so a failure
 * passes through unchanged. Verified cards turn missing strings into empty ones. The client id
 * prefers the session value over a network call, and the product list flattens every product's
 * components into one list of home content.
 */
package uz.myid.android.sdk

import uz.gallenex.core.network.model.session.LegacySessionData

class CreditsRepositoryImpl(
    private val apiService: CreditsApiService,
    private val addCardService: CreditCardPermissionApi,
    private val legacySessionData: LegacySessionData
) : CreditRepository {

    override suspend fun getVerifiedCards(): Result<List<VerifiedCard>> =
        apiService.getVerifiedCards().map { list ->
            list.map { VerifiedCard(it.id.orEmpty(), it.pan.orEmpty(), it.name.orEmpty(), it.type.orEmpty()) }
        }

    /**
     * When the session value is blank and the account request fails, this returns an empty string,
     * so callers cannot tell a failed lookup from an absent id.
     */
    override suspend fun getClientId(): String {
        // The session value wins; the account info request is only a fallback.
        if (legacySessionData.clientId.isNotBlank()) return legacySessionData.clientId
        return apiService.getAccountInfo().fold(
            onSuccess = { it.additionalInfo.clientId },
            onFailure = { "" }
        )
    }

    /**
     * A null data or items list yields no entries, while nested lists the response omits stay null
     * in the result. The when has no else branch, so a new component subtype needs its own branch
     * here.
     */
    override suspend fun getProductList(): Result<List<HomeContent>> =
        apiService.getProductList().map { resp ->
            resp.data.orEmpty()
                .flatMap { productDto ->
                    productDto.items.orEmpty().map { item ->
                        when (item) {
                            is ComponentBase.HeaderComponent -> HomeContent.Header(item.title, item.text, item.image)
                            is ComponentBase.FactoidListComponent ->
                                HomeContent.FactoidList(item.title, item.items?.map { FactoidItem(it.type, it.title, it.image, it.description) })
                            is ComponentBase.SectionComponent ->
                                HomeContent.Section(item.title, item.rows?.map { r -> RowItem(r.columns?.map { c -> ColumnItem(c.type, c.title, c.value) }) })
                            is ComponentBase.LinkCardsComponent ->
                                HomeContent.LinkCards(item.title, item.items?.map { ItemModel(it.key, it.value) })
                            is ComponentBase.ContactsComponent ->
                                HomeContent.Contacts2(item.title, item.items?.map { ItemModel(it.key, it.value) })
                            ComponentBase.UnsupportedComponent -> HomeContent.Unsupported
                        }
                    }
                }
        }

    override suspend fun getContactDetails(id: String): Result<List<ContactDetail>> =
        apiService.getContactDetails(ContactDetailsRequest(id)).map { resp ->
            resp.data.orEmpty().map { ContactDetail(it.key, it.name, it.value) }
        }

    /**
     * The boolean is sent as isSessionToken, and CardInfoMapper2 runs only on a successful
     * response.
     */
    override suspend fun permissionCheckCard(pan: String, expiry: String, id: Boolean): Result<PermissionCheckData> =
        addCardService.checkCardPermission(AddCardRequest2(pan, expiry, isSessionToken = id)).map { CardInfoMapper2(it).map() }
}
