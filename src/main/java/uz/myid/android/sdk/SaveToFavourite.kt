package uz.myid.android.sdk

import gallenex.legacy.feature.tinkoff.api.models.Arguments

data class SaveToFavourite(
    val receiver: Arguments.Receiver,
    val amount: Arguments.Amount,
    val account: String,
    val maskedPan: String
)
