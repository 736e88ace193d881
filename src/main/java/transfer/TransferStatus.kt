package transfer

/** The shrunk package of the transfer responses' status: the transfer's Status of the legacy arguments. */
typealias TransferStatus = gallenex.legacy.feature.tinkoff.api.models.Arguments.Transfer.Status
