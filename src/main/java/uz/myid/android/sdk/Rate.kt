package uz.myid.android.sdk

/**
 * An exchange rate that TransferRepository looks up between a sender's and a receiver's currency.
 */
class Rate : NavResult
