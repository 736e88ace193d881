package uz.myid.android.sdk

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import uz.gallenex.feature.international.transactions.data.model.bottomsheet.AstraSendModalBottomSheetModel
import uz.anormobile.retail.R

/**
 * The AstraSend menu of the international transfers screen: send and receive (each only when the
 * model enables it) and the transfer history with its count, as the Hermes sheet shows them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AstraSendBottomSheet(
    item: AstraSendModalBottomSheetModel,
    onClose: () -> Unit,
    onClickSend: () -> Unit,
    onClickReceive: () -> Unit,
    onClickHistory: () -> Unit,
) {
    ModalBottomSheet(onDismissRequest = onClose) {
        HermesSheetContent(
            enableSending = item.enableSending,
            enableReceiving = item.enableReceiving,
            transactionCount = item.transactionCount,
            openSending = onClickSend,
            openReceiving = onClickReceive,
            openHistory = onClickHistory,
            title = R.string.astrasend_title,
        )
    }
}
