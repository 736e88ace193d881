/*
 * Suspend callback that collects the fragment's paged cards from its view model and renders them
 * into the adapter with the fragment's lifecycle.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope

class ReceiversStateCollector(
    private val fragment: InputCardFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Returns without collecting when the adapter is null.
        val adapter = fragment.adapter ?: return
        val viewLifecycleRegistry = fragment.lifecycle
        val paged = fragment.viewModel.pagedCards.collectPaged()
        adapter.render(viewLifecycleRegistry, paged)
    }
}
