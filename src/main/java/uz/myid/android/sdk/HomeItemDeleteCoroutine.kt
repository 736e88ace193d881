/*
 * Asks the fragment's view model to delete a home by id, and only when that call returns true
 * removes the home's view from the container and the item from the fragment's list, then passes
 * the updated list back to the view model.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.deleteHomeItem(fragment : HomesListFragment, homeItem : HomeDto){
    val result = async {
        fragment.viewModel.deleteHome(homeItem.id)
    }.await()
    if (result) {
        // The index must be read from homeItems before the removal below, because the container's
        // child positions are assumed to match that list's order.
        fragment.binding32.container.removeViewAt(
            fragment.homeItems.indexOf(
                homeItem
            )
        )
        fragment.homeItems.remove(
            homeItem
        )
        fragment.viewModel.updateHomeItems(
            fragment.homeItems
        )
    }
}
