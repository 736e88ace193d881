/*
 * Holds the installment main screen as one immutable snapshot. The card, limits, default period
 * and next payment requests each keep their own Resource status, so they load and fail
 * independently beside the monitoring list's paging state and the error and bottom-sheet flags.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.installment.main.args.LimitItem
import uz.gallenex.feature.installment.main.args.TakenInstallment
import uz.gallenex.feature.installment.main.data.model.CardModel
import uz.gallenex.feature.installment.main.data.model.NextPaymentModel
import uz.gallenex.legacy.card.api.base.AbstractCard

/**
 * As a data class, it is updated through copy(), and equality compares every field, so any field
 * change yields a distinct state.
 */
data class InstallmentMainState(
    val availableLimitInfo: AvailableLimitInfo?,
    val quickActions: List<BaseItem>,
    val installmentCardRequestStatus: Resource<CardModel>,
    val takenInstallment: TakenInstallment?,
    val installmentCard: AbstractCard?,
    val installmentLimitsRequestStatus: Resource<List<LimitItem>>,
    val defaultPeriodRequestStatus: Resource<Int>,
    val pan: String?,
    val nextPaymentRequestStatus: Resource<NextPaymentModel>,
    val monitoringPagingState: PagedListState<TransactionItem>,
    val showError: Boolean,
    val errorMessage: UiText,
    val isFromMyCards: Boolean,
    val isSettingsBottomSheetVisible: Boolean
)
