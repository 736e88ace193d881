/*
 * Bundles an optional banner, table rows and a step list into one Compose-stable value; a null
 * banner is allowed.
 */
package uz.gallenex.feature.microloan.credit.review.result.ui.model

import androidx.compose.runtime.Stable
import uz.myid.android.sdk.BannerModel
import uz.myid.android.sdk.IdentifiedPaymentType
import uz.myid.android.sdk.StepItemModelList

@Stable
data class CreditApplicationRegistrationStatusModel(
    val bannerModel: BannerModel?,
    val tableRows: List<IdentifiedPaymentType>,
    val stepItemModelList: StepItemModelList,
)
