/*
 * A suspend action that hands its stored section name to the home fragment's view model as a
 * saved-payments click.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope

class HomeSectionInvalidateAction(
    private val homeFragment: HomeFragment,
    private val sectionName: String
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        homeFragment.homesViewModel.onSavedPaymentsClick(sectionName)
    }
}
