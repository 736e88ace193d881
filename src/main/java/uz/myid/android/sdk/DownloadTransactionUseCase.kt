package uz.myid.android.sdk

/**
 * Downloads a transfer's cheque document; the Tinkoff cheque's view model is handed it.
 */
interface DownloadTransactionUseCase
