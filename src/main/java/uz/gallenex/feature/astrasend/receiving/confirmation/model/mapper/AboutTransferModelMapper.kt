package uz.gallenex.feature.astrasend.receiving.confirmation.model.mapper

import uz.gallenex.feature.astrasend.receiving.confirmation.args.AstraSendReceivingConfirmationArgs
import uz.gallenex.feature.astrasend.receiving.confirmation.model.AboutTransferModel

/** The confirmation's details block from its arguments; the rate comes later (written: no file holds it). */
fun AstraSendReceivingConfirmationArgs.toAboutTransferModel() = AboutTransferModel(
    mtcn = mtcn,
    transferAmount = transferAmount,
    senderFullName = senderFullName,
    senderCountry = senderCountry,
    receiverFullName = receiverFullName,
    receiverCountry = receiverCountry,
    marketingToggle = marketingToggle,
)
