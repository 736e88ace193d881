package uz.myid.android.sdk

import kotlinx.coroutines.coroutineScope

// Loads all cards of the use case inside its own coroutine scope.
suspend fun AllCardsCoroutine(useCase: AllCardsUseCaseImpl) {
    // The scope returns only after every child coroutine started by loadAllCards finishes.
    coroutineScope { loadAllCards(useCase) }
}
