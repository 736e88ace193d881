package uz.myid.android.sdk

/** The result a screen hands back to its opener (the recipient screen's RecipientResult, ...). */
typealias ScreenResult = NavResult

/** The bank data of an installment transfer's recipient: the bank's name and images. */
typealias ReceiverBankInfo = BankInfo

/** The transfer screen's events (OpenRecipientSelector, as OpenRecipientScan is one). */
typealias CardNumberLengthCheck9 = TransferEvent

/** The directions of a transfer's `when` (send, default, receive). */
typealias TransferModeEnum = MessageDirection

/** What a recipient source and its entries are marked with; no file reads a member of it. */
interface SourceContract

/** The labels of a recipient's response field: a text in the three languages. */
typealias RecipientLabels = uz.gallenex.core.network.model.details.LocalizedMessageResponse

/** The filter a recipient list is shown with: its chip and search text. */
typealias RecipientFilter = uz.gallenex.feature.transfers.recipients.data.model.Filter

/** What a transfer repository keeps of a transfer (TransferRepository3.save); no file reads a member. */
interface TransferRecord

/** A repository over the insurance service, as the last-recipient loader reads it. */
interface RepositoryActual {
    val api: InsuranceApi
}
