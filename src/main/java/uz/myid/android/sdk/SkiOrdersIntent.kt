/*
 * Sealed set of ski orders intents, so a when over them can be exhaustive; only ActionSelected and
 * CardSelected carry a value.
 */
package uz.myid.android.sdk

sealed interface SkiOrdersIntent {
  data object OnAddButtonClick : SkiOrdersIntent {
    override fun toString(): String = "OnAddButtonClick"
  }

  class ActionSelected(val action: SkiPassType) : SkiOrdersIntent

  class CardSelected(val cardId: String) : SkiOrdersIntent

  data object OnBackPressed : SkiOrdersIntent {
    override fun toString(): String = "OnBackPressed"
  }

  data object TrackScreenView : SkiOrdersIntent

  data object ReloadVouchers : SkiOrdersIntent
}
