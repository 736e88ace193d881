/*
 * Implements SkiPassCardsListComponent from SkiPassCardsListDeps plus the screen args. Most
 * properties pass straight through to the deps. state builds a new SkiPassCardsCache,
 * SkiPassCardsAnalytics and SkiPassCardsStore on every read, so each read returns a distinct
 * store.
 */
package uz.myid.android.sdk

import android.content.SharedPreferences
import uz.gallenex.feature.amirsoy.skipass.cards.list.args.AmirsoySkiPassCardsListArgs

class SkiPassCardsListFactory(
    private val component: SkiPassCardsListDeps,
    private val args: AmirsoySkiPassCardsListArgs
) : SkiPassCardsListComponent {

    override val skiPassDependency: SkiPassDependency
        get() {
            val dependency = component.skiPassDependency
            // The dependency goes through requireFromComponent before it is returned.
            ComponentChecks.requireFromComponent(dependency)
            return dependency
        }

    override val navigationDispatcher: NavigationDispatcher
        get() = component.navigationDispatcher

    override val analyticsManager: AnalyticsManager
        get() = component.analyticsManager

    override val router: ServiceFactory
        get() = component.router

    override val sharedPreferences: SharedPreferences
        get() = component.sharedPreferences

    override val state: SkiPassCardsStore
        get() {
            val preferences = component.sharedPreferences
            // The API is created from the router on each state read and passed through
            // requireFromProvider before use.
            val api = component.router.create(SkiPassCardsApi::class.java)
            ComponentChecks.requireFromProvider(api)
            val cache = SkiPassCardsCache(preferences, api, args)
            val analytics = SkiPassCardsAnalytics(component.analyticsManager, args)
            // Cache, analytics and store all share the same args, and the store takes the
            // navigation dispatcher directly from deps.
            return SkiPassCardsStore(args, cache, analytics, component.navigationDispatcher)
        }
}
