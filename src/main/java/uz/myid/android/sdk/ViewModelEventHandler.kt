package uz.myid.android.sdk

class ViewModelEventHandler(
    private val renderer: MainStateRenderer
) : suspend (MainState2) -> Unit {
    /** The form the screen builds it in: a reference to the renderer's render, with the reference's arity, owner, name, signature and flags. */
    constructor(arity: Int, renderer: MainStateRenderer, owner: Class<*>, name: String, signature: String, flags: Int) : this(renderer)

    override suspend fun invoke(state: MainState2) {
        // Every state is passed straight on to the renderer, with no deduplication.
        renderer.render(state)
    }
}
