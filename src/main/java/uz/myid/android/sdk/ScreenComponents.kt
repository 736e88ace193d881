package uz.myid.android.sdk

public interface ScreenComponents : BaseComponent {

    /**
     * Components exposed to the screen, in addition to those of the base component.
     */
    public val dispatcher: ContentSlot

    public val binding: CoroutineDispatchers

    public val router: RetrofitBuilder

    public val router3: ResultCallbacks

    public val preferences2: AnalyticsManager

}
