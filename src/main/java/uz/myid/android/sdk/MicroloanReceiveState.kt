/*
 * Immutable state for receiving a microloan offer. Only offerId is required; every other field
 * defaults to null, so code reading this state must handle each one being absent.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.credit.approved.form.ui.model.ModalLoadingStatusModel
import uz.gallenex.feature.credit.approved.form.ui.model.ResultContainerModel

data class MicroloanReceiveState(
    val offerId: Long,

    val resultContainerModel: ResultContainerModel? = null,

    val message: String? = null,
    val walletName: String? = null,
    val walletNumber: String? = null,
    val docUrl: String? = null,
    val bannerText: String? = null,
    val bannerImage: String? = null,
    val creditId: Long? = null,
    val loadingStatusModel: ModalLoadingStatusModel? = null
)
