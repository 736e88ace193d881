package uz.myid.android.sdk

/**
 * View model typed with the promo limit intent, state and effect types.
 */
class RequestPipeline(

) : BaseViewModel3<PromoLimitIntent, SdkMarker, PromoLimitUiState, PromoLimitEffect, Any>()
