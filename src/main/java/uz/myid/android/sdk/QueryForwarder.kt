package uz.myid.android.sdk

class QueryForwarder(
    private val screen: SearchScreen
) : Function1<String, Unit> {
    /**
     * Every query change is forwarded as is, with no debounce or trimming.
     */
    override fun invoke(it: String) {
        screen.onQueryChanged(it)
    }
}
