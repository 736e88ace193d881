package uz.myid.android.sdk

interface ScreenDependencies : BaseComponent {

    /**
     * Property names differ from their types; go by the types when wiring.
     */
    val router: ContentSlot

    val repository: AnalyticsManager

    val errorHandler: RetrofitBuilder

    val analytics: LanguageManager

    val stateHolder: StateHolder
}
