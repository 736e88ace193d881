package uz.myid.android.sdk

/**
 * The body of a bank transfer's payment (BankTransferApi.payBmTransfer).
 */
class BmTranPayRequest
