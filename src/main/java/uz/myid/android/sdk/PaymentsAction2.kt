/*
 * Closed set of payments screen actions. The data objects carry no payload, while the classes
 * carry a history model, a bitmap source or a string resource id.
 */
package uz.myid.android.sdk

import androidx.annotation.StringRes
import uz.gallenex.feature.upt.history.model.HistoryModel

internal sealed interface PaymentsAction2 {
    class ShowPayment(val model: HistoryModel) : PaymentsAction2
    class ShowBitmap(val bitmap: ViewBoundsSource) : PaymentsAction2
    data object LoadMorePayments : PaymentsAction2
    data object OnCloseCheque : PaymentsAction2
    data object RefreshPayments : PaymentsAction2
    class ShowMessageRes(@StringRes val value: Int) : PaymentsAction2
    data object OnDismissErrorBottomSheet : PaymentsAction2

    data object ExitScreen : PaymentsAction2
}
