/*
 * Fetches the transfer list for a contact's transaction number and date. The date is formatted as
 * dd.MM.yyyy in the device locale. It goes into a TransferListRequest together with the number,
 * the isCredit flag and the user role. The repository's success payload is then mapped into a
 * MyUzResponse, with nulls replaced by defaults.
 */
package uz.myid.android.sdk

import java.text.SimpleDateFormat
import java.util.Locale
import legacy.feature.transfercontact.api.models.TransferContactModel

class TransferListByTrnUseCase(private val repository: TransferContactRepositoryActual) :
    ContactGetTransferListByTrnUseCase {

    override suspend fun getTransferList(transferContactData: ContactData): Result<MyUzResponse> {
        // Any exception while formatting the date is logged, and the request goes out with
        // String.empty() as its date instead of failing.
        val format = try {
            val sdf = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
            sdf.format(transferContactData.date)
        } catch (e: Exception) {
            logger.logErrorThrowable(e)
            String.empty()
        }
        val request = TransferListRequest(
            number = transferContactData.trn,
            date = format,
            params = TransferListFilter(
                TransferListFilter.Params(
                    transId = transferContactData.isCredit,
                    userRole = transferContactData.userRole
                )
            )
        )

        // A null transaction id becomes 0, a null preview list becomes empty, and each null
        // caption or value becomes an empty string.
        return repository.getTransferListByTrn(request).map { successData ->
            val ids = successData.transactionId ?: 0
            val previewModels = (successData.previewList ?: emptyList()).map { preview ->
                TransferContactModel.Preview(
                    caption = preview.caption ?: "",
                    value = preview.value ?: ""
                )
            }

            MyUzResponse(
                transactionId = ids,
                previewList = previewModels
            )
        }
    }
}
