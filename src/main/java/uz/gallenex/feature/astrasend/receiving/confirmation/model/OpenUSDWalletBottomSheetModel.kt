/*
 * Sheet state that starts hidden with isRequesting false, overriding isVisible and
 * skipPartiallyExpanded from uZ2.
 */
package uz.gallenex.feature.astrasend.receiving.confirmation.model

import uz.myid.android.sdk.uZ2

data class OpenUSDWalletBottomSheetModel(
    val isRequesting: Boolean = false,
    override val isVisible: Boolean = false,
    override val skipPartiallyExpanded: Boolean = true
): uZ2()
