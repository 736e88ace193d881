package uz.myid.android.sdk

/**
 * A side (from or to) of a transfer's calculation request.
 */
class TransferAccount
