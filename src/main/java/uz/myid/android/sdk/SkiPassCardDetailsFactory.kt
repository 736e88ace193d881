/*
 * Supplies the ski pass card details screen with dependencies by passing through those of the
 * given component, and builds its store. Each createStore call makes a new repository, API proxy
 * and analytics tracker from the component and args.
 */
package uz.myid.android.sdk

import android.content.SharedPreferences
import retrofit2.Retrofit
import uz.gallenex.feature.amirsoy.skipass.card.details.args.AmirsoySkiPassCardDetailsArgs

class SkiPassCardDetailsFactory(
    val component: AmirsoySkiPassDependencies,
    val args: AmirsoySkiPassCardDetailsArgs,
) : SkiPassCardDetailsComponent {

    /**
     * The !! throws NullPointerException when this is read while the component's session is null.
     */
    override val session: AmirsoyNavigator4
        get() = component.session!!

    override val retrofit: Retrofit
        get() = component.retrofit

    override val preferences: SharedPreferences
        get() = component.preferences

    override val repository: AnalyticsManager
        get() = component.repository

    override val cache: ContentSlot
        get() = component.cache

    override fun createStore(): SkiPassCardDetailsStore {
        return SkiPassCardDetailsStore(
            args = args,
            repo = SkiPassCardDetailsRepository(preferences, component.retrofit.create(SkiPassCardDetailsApi::class.java)!!, args),
            tracker = SkiPassCardAnalyticsTracker(
                analyticsManager = component.repository,
                args = args,
            ),
            cache = component.cache,
        )
    }
}
