package uz.myid.android.sdk

import android.content.Context
import retrofit2.Retrofit

/**
 * What the payments tab takes from its host: the app graph's network layer, the container's
 * feature flags and analytics, the app's language and the "my homes" change notifier.
 */
internal class PaymentsHostDeps(context: Context) : HostProvider {
    private val graph = ActivityComponentImpl.AppGraph.get(context)

    override val applicationContext: Context = context.applicationContext
    override val navigator: ValueProvider = MyHomeChangeNotifier
    override val imageLoader: FeatureConfig = AppContainer.getContainer().featureFlags()
    override val preferences2: AnalyticsManager = AppContainer.getContainer().analytics()
    override val binding: CoroutineDispatchers = CoroutineDispatchers()
    override val router: Retrofit = graph.retrofit
    override val settings: LanguageManager = AppContainer.getContainer().localeHolder()
}
