/*
 * Holds the terms screen's state in a MutableStateFlow and loads the product exactly once, when
 * the store is constructed. On success it fills in the banner image, the banner title and the
 * table rows in the locale's language and switches requestState to Idle. On failure it switches
 * requestState to Error, and this store offers no reload. accept turns the screen's events into
 * router calls or into the agreement flag, and it ignores any other event.
 */
package uz.myid.android.sdk

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.gallenex.feature.installment.add.card.args.InstallmentAddCardArgs

/**
 * The installment terms screen's store (written: no file holds it; InstallmentTermsFragment.getState() is
 * what the screen's listeners send SettingsEvent to). It loads the product of [productId]
 * (InstallmentApi2.fetchProduct) into InstallmentTermsState: its banner and its terms as table rows.
 */
class InstallmentTermsStore(
    private val api: InstallmentApi2,
    private val router: InstallmentRouter,
    productId: Long,
    private val languageManager: LanguageManager,
) : ViewModel() {

    /**
     * The store starts in Loading with next disabled and an empty table. The promo code fields
     * keep these defaults because nothing in this store changes them.
     */
    private val mutableState = MutableStateFlow(
        InstallmentTermsState(
            bannerImageUrl = null,
            bannerText = null,
            continuationState = false,
            detailedTermsFileUrl = null,
            tableItems = emptyList(),
            termsUrl = null,
            policyStatus = false,
            productId = productId,
            promocodeTitle = "",
            promocodeSubtitle = "",
            isPromocodeActivated = false,
            isPromocodeEnabled = false,
            promoCodeErrorMessage = null,
            promoCodeId = null,
            requestState = InstallmentTermsState.RequestState.Loading,
        )
    )

    /**
     * A read-only view of the state, so only this store can change it.
     */
    val state: StateFlow<InstallmentTermsState> = mutableState

    init {
        // The load runs in viewModelScope, so it is cancelled when the store is cleared.
        viewModelScope.launch {
            api.fetchProduct(productId)
                .onSuccess { product ->
                    val language = languageManager.getLocale().language
                    mutableState.update {
                        // Only the loaded fields and requestState are replaced; the agreement
                        // flags set meanwhile by the user are kept.
                        it.copy(
                            bannerImageUrl = product.fullImageUrl,
                            bannerText = when (language) {
                                "uz" -> product.titleUz
                                "en" -> product.titleEn
                                else -> product.titleRu
                            },
                            tableItems = product.items.orEmpty().map { item ->
                                when (language) {
                                    "uz" -> TableListItem(item.keyUz, item.valueUz)
                                    "en" -> TableListItem(item.keyEn, item.valueEn)
                                    else -> TableListItem(item.keyRu, item.valueRu)
                                }
                            },
                            requestState = InstallmentTermsState.RequestState.Idle,
                        )
                    }
                }
                .onFailure { mutableState.update { it.copy(requestState = InstallmentTermsState.RequestState.Error) } }
        }
    }

    fun accept(event: SettingsEvent) {
        // Ticking or unticking sets policyStatus and continuationState to the same value, so
        // unticking disables next again.
        when (event) {
            // Leaving the screen and closing the failed-load window both close the flow's router.
            SettingsEvent.ExitInstallmentTermsScreen, SettingsEvent.CloseFailedLoadingWindow -> router.close()
            // The product id comes from the state, which holds the id passed to the constructor.
            SettingsEvent.OpenAddCardScreen -> router.openAddCard(InstallmentAddCardArgs(state.value.productId))
            is SettingsEvent.BooleanChanged ->
                mutableState.update { it.copy(policyStatus = event.value, continuationState = event.value) }
            else -> Unit
        }
    }
}
