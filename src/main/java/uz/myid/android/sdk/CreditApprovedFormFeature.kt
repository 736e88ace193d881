package uz.myid.android.sdk

/**
 * Binds Store3 to MerchantIntent, MyHomeMerchantsState and NavigationEvent12 as its three type
 * arguments.
 */
internal interface CreditApprovedFormFeature : Store3<MerchantIntent, MyHomeMerchantsState, NavigationEvent12>
