package uz.gallenex.feature.astrasend.history.data.model

/** A history item's status (progress, success, cancelled), under the name that the AstraSend history gives it. */
typealias TransferStatus = uz.myid.android.sdk.OperationStatus
