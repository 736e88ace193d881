package uz.myid.android.sdk

/** The shrunk name of the transfer status that the Tinkoff transfer models carry. */
typealias eE3 = gallenex.legacy.feature.tinkoff.api.models.Arguments.Transfer.Status
