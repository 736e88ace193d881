/*
 * Exposes a LeafComponent's dependencies through ApiComponent and assembles the categories feature
 * from them. Plain properties read straight through to the provider. source instead wires a
 * CategoriesService, a repository and two delegates into a CategoriesComponentImpl, so each read
 * yields a separate graph.
 */
package uz.myid.android.sdk

import retrofit2.Retrofit

/**
 * Implementation of [ApiComponent] that forwards calls to a [LeafComponent]
 * and builds a new [source] from its dependencies on every access.
 */
public class DelegatingApiComponent(private val retrofitProvider: LeafComponent) : ApiComponent {

    override val source: CategoriesComponentImpl
        get() {
            // The expected size of 2 matches the two add calls below; keep them in step if
            // delegates change.
            val state = StateHolder2.withExpectedSize<OnContactSupportClicked>(2)
            // Despite its name, errorHandler is the Retrofit that creates the
            // CategoriesService.
            val retrofit = retrofitProvider.errorHandler
                .create(CategoriesService::class.java)
                .also { NullChecks.checkNotNullFromProvides(it) }
            // The repository gets the provider's analytics, which is a LanguageManager, not an
            // analytics tracker.
            val repository = CategoriesRepositoryImpl(
                retrofit,
                retrofitProvider.analytics,
            )
            state.add(CategoriesViewModel2(repository))
            state.add(DefaultHandler())
            // The names cross here: the tracker is built from the provider's repository, an
            // AnalyticsManager, and the list is fixed by build() only after both delegates are
            // added.
            val component = CategoriesComponentImpl(
                delegates = state.build(),
                router = retrofitProvider.router,
                analytics = AnalyticsEventTrackerImpl(retrofitProvider.repository),
            )
            return component
        }
    override val errorHandler: Retrofit
        get() = retrofitProvider.errorHandler
    override val analytics: LanguageManager
        get() = retrofitProvider.analytics
    override val dispatcher: FeatureConfig
        get() = retrofitProvider.dispatcher
    override val repository: AnalyticsManager
        get() = retrofitProvider.repository
    override val router: ContentSlot
        get() = retrofitProvider.router
    /**
     * typography is the only pass-through that null-checks its value on every read; the other
     * getters return the provider's value unchecked.
     */
    override val typography: ResultListener7
        get() = retrofitProvider.typography.also { NullChecks.checkNotNullFromComponent(it) }
}
