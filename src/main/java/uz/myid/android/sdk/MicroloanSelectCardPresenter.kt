/*
 * Maps user intents and outside actions on the microloan card selection screen to events or
 * coroutine work. Exit and Done are answered at once by dispatching events. Refresh clicks, card
 * clicks and the LoadCards action launch suspend work in scope, so they run asynchronously and can
 * overlap.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.launch
import uz.gallenex.feature.microloan.select.card.args.MicroloanSelectCardArgs

public class MicroloanSelectCardPresenter(
  public val creditsRepository: CreditsRepository2,
  public val cardManager: CardManager,
  public val featureConfig: FeatureConfig,
  public val args: MicroloanSelectCardArgs,
) : BaseViewModel3<MicroloanSelectCardState, MicroloanSelectCardIntent, InstMicroloanPasswordAction>() {
  override fun handleIntent(intent: MicroloanSelectCardIntent) {
    when (intent) {
      MicroloanSelectCardIntent.ExitClick -> dispatchEvents(MicroloanSelectCardEvent.ExitScreen)

      // Done sends a CardResult that wraps ScreenAction3, not the card from a CardClick.
      MicroloanSelectCardIntent.DoneClick -> dispatchEvents(MicroloanSelectCardEvent.CardResult(ScreenAction3))

      is MicroloanSelectCardIntent.CardClick -> scope.launch { selectCard(intent.card) }

      // A refresh click and the LoadCards action both call loadCards, so both paths reload in the
      // same way.
      MicroloanSelectCardIntent.RefreshClick -> scope.launch { loadCards() }
    }
  }

  /**
   * Actions arrive apart from user intents. Here LoadCards starts the same loading as a refresh.
   */
  override fun handleAction(action: InstMicroloanPasswordAction) {
    when (action) {
      InstMicroloanPasswordAction.LoadCards -> scope.launch { loadCards() }
    }
  }

  // Loads the cards that can be chosen for the microloan.
  private suspend fun loadCards() {
  }

  // Handles the card the user picked from the list.
  private suspend fun selectCard(card: MyCardListItem) {
  }
}
