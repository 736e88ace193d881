package uz.myid.android.sdk

class ReceiversStateCollector(
    private val fragment: InputCardFragment,
) : suspend (qD0) -> Unit {

    override suspend fun invoke(scope: qD0) {
        // With no adapter there is nothing to render into, so collection ends quietly.
        val adapter = fragment.adapter ?: return
        val viewLifecycleRegistry = fragment.lifecycle
        val paged = fragment.viewModel.pagedCards.collectPaged()
        adapter.render(viewLifecycleRegistry, paged)
    }
}
