/*
 * Fetches recent transfer receivers from the repository and maps each raw contact into a
 * LastTransferItem. Every missing field is replaced with a default: 0, an empty string, false, an
 * empty list or a null date.
 */
package uz.myid.android.sdk

import java.text.SimpleDateFormat
import java.util.Locale
import legacy.feature.transfercontact.api.models.TransferContactModel.LastTransferItem
import legacy.feature.transfercontact.api.models.TransferContactModel.Preview
import uz.gallenex.legacy.card.api.base.Amount
import uz.gallenex.legacy.card.api.base.Currency
import kotlin.math.roundToLong

/**
 * Use Case для получения последних получателей
 */
class LastReceiverUseCase(
    private val repository: TransferContactRepository,
) : GetLastReceiverUseCase {
    /**
     * The outer map keeps the repository's wrapper and converts only the contact list inside it,
     * preserving order.
     */
    override suspend fun getLastReceivers(operationModeId: Int, typeIndex: Int) = repository.lastReceivers(operationModeId, typeIndex).map { contacts ->
        contacts.map { contact ->
            val amountValue = ((contact.amount ?: 0.0) * 100).roundToLong()
            LastTransferItem(
                id = contact.id ?: 0,
                trn = contact.trn ?: "",
                amount = Amount(
                    value = amountValue,
                    currency = Currency.fromValue(contact.currency.orEmpty()),
                ),
                fullName = contact.fullName.orEmpty(),
                date = contact.date?.let {
                    // A date that does not match the pattern becomes null instead of failing the
                    // whole list.
                    try {
                        SimpleDateFormat(
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                            Locale.getDefault()
                        ).parse(it)
                    } catch (_: Exception) { null }
                },
                isPayOutgoing = contact.payOutgoing ?: false,
                previews = contact.previews?.map { preview ->
                    Preview(
                        caption = preview.caption ?: "",
                        value = preview.value ?: ""
                    )
                } ?: emptyList()
            )
        }
    }
}
