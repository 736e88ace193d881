package uz.myid.android.sdk

/**
 * Store typed with ReducerState, PromoLimitUiState and an untyped third parameter.
 */
interface ReducerContract : Store3<ReducerState, PromoLimitUiState, Any>
