package uz.myid.android.sdk

/**
 * The "params" object of a deposit withdrawal's payment info (DepositWithDrawPaymentInfo).
 */
class DepositWithdrawParams
