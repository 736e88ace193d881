package uz.myid.android.sdk

/**
 * Store typed with PromoLimitIntent, PromoLimitUiState and an untyped third parameter.
 */
interface ReducerContract : Store3<PromoLimitIntent, PromoLimitUiState, Any>
