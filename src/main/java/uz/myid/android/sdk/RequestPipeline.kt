/*
 * An IdleExecutor over the promo limit types, adding no members.
 */
package uz.myid.android.sdk

class RequestPipeline(

) : IdleExecutor<PromoLimitIntent, SdkMarker, PromoLimitUiState, PromoLimitEffect, Any>()
