package uz.myid.android.sdk

class ViewModelEventHandler(
    private val renderer: MainStateRenderer
) : suspend (MainState2) -> Unit {
    override suspend fun invoke(state: MainState2) {
        // Every state is passed straight on to the renderer, with no deduplication.
        renderer.render(state)
    }
}
