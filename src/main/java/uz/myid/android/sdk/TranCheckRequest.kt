package uz.myid.android.sdk

/**
 * The body of a bank transfer's check (BankTransferApi.checkBmTransfer).
 */
class TranCheckRequest
