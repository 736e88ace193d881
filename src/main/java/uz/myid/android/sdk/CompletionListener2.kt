package uz.myid.android.sdk

/**
 * An entry of the merchant list that MerchantListHolder keeps.
 */
interface CompletionListener2
