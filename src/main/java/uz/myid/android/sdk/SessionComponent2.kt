package uz.myid.android.sdk

/**
 * Session-scoped component that adds the screen graph.
 */
interface SessionComponent2 : AppComponent2 {
    fun getScreenGraph(): ScreenGraph
}
