/*
 * Interface exposing a screen's dependencies, including a Retrofit instance, on top of
 * BaseComponent.
 */
package uz.myid.android.sdk

import retrofit2.Retrofit

public interface ScreenComponents : BaseComponent {

    public val dispatcher: ContentSlot

    public val binding: CoroutineDispatchers

    public val router: Retrofit

    public val router3: ResultCallbacks

    public val preferences2: AnalyticsManager

}
