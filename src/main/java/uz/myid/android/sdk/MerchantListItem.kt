package uz.myid.android.sdk

/**
 * One merchant row of the payments search list (PaymentsState2's recipient pages).
 */
internal interface MerchantListItem
