/*
 * Feeds each receiver state from the fragment's view model into its adapter, tied to the fragment
 * lifecycle, skipping it while no adapter exists.
 */
package uz.myid.android.sdk

internal class CardToCardReceiversObserver(
    private val fragment: CardToCardFragment,
) : suspend (LaunchScope) -> Unit {
    override suspend fun invoke(scope: LaunchScope) {
        fragment.viewModel.receiverStateFlow.asCollectableFlow().collectionItems { state ->
            fragment.adapter?.submitData(fragment.lifecycle, state)
        }
    }
}
