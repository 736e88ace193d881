package uz.myid.android.sdk

/**
 * The answer of a phone number's cell operator check (BankTransferApi.checkCellOperator).
 */
class CellOperatorCheckResponse
