package uz.gallenex.feature.international.transactions.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import uz.anormobile.retail.R
import uz.gallenex.feature.international.transactions.data.model.bottomsheet.UptBottomSheetModel
import uz.myid.android.sdk.HermesSheetContent

/**
 * The UPT sheet: sending, receiving and history as the model enables them. The international
 * transfers screen hands its four actions over under these names: [onClickInfo] closes the sheet,
 * [onClickSend] opens sending, [onClickHistory] receiving and [onClose] the history.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UptOptions(
    item: UptBottomSheetModel,
    onClose: () -> Unit,
    onClickSend: () -> Unit,
    onClickHistory: () -> Unit,
    onClickInfo: () -> Unit,
) {
    ModalBottomSheet(onDismissRequest = onClickInfo) {
        HermesSheetContent(
            enableSending = item.enableSending,
            enableReceiving = item.enableReceiving,
            transactionCount = item.transactionCount,
            openSending = onClickSend,
            openReceiving = onClickHistory,
            openHistory = onClose,
            title = R.string.upt_title,
        )
    }
}
