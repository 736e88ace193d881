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
