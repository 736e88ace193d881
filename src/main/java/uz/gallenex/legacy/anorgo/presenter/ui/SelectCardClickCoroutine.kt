package uz.gallenex.legacy.anorgo.presenter.ui

/**
 * Runs from a coroutine because sending can suspend until the channel accepts the event.
 */
internal class SelectCardClickCoroutine(private val viewModel: AnorGoViewModel) {
	// Ignored while cards are loading; otherwise asks to order a card or to pick one.
	suspend fun invoke() {
		// Both flags are read from the current state snapshot at call time.
		if (viewModel.uiState.value.cardLoading) return
		val action = if (viewModel.uiState
				.value.cardsNotExists
		) AnorGoDialogAction.OpenOrderCardDialog else AnorGoDialogAction.OpenSelectCardDialog
		viewModel.eventChannel.emit(action)
	}
}
