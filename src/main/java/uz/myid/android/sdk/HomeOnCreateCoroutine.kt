/*
 * Suspend block that makes the home view model's repository load cards via getCards.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope

class HomeOnCreateCoroutine(private val fragment: HomeFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.homeViewModel.mainRepository.getCards()
    }
}
