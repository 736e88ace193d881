/*
 * Builds installment feature dependencies from an app-level component. Most properties forward
 * directly to appComponent, and createMainComponent wires repositories, a session data store and
 * an InstallmentMainStore into a MainComponent. Each createRepository call creates a new Retrofit
 * API proxy and a new InstallmentRepositoryImpl, so the repositories given to the two stores are
 * separate instances.
 */
package uz.myid.android.sdk

import uz.gallenex.core.network.model.session.LegacySessionData
import uz.gallenex.feature.installment.main.args.InstallmentMainArgs
import retrofit2.Retrofit

internal class InstallmentMainComponent(
    val appComponent: AppComponent7,
    val installmentArgs: InstallmentMainArgs,
) : InstallmentComponent {

    override val dispatcher: ContentSlot
        get() = appComponent.dispatcher

    override val analytics: AnalyticsManager
        get() = appComponent.analytics

    override val retrofit: Retrofit
        get() = appComponent.retrofit

    override val languageManager: LanguageManager
        get() = appComponent.languageManager

    override val resourceManager: ResourceManager
        get() = appComponent.resourceManager

    override val sessionData: LegacySessionData
        get() = appComponent.sessionData

    override val cardRepository: CardRepository2
        get() = appComponent.cardRepository

    override val sessionStore: InstallmentNavigator
        get() {
            // Only this property goes through NullChecks.checkFromComponent before returning,
            // while the others forward without a check.
            val navigator = appComponent.sessionStore
            NullChecks.checkFromComponent(navigator)
            return navigator
        }

    fun createRepository(): InstallmentRepositoryImpl {
        val retrofit = appComponent.retrofit
        val installmentApi = retrofit.create(InstallmentApi3::class.java)
        // The created API proxy is checked before it reaches the repository, which also receives
        // the app component's card repository.
        NullChecks.checkFromProvides(installmentApi)
        return InstallmentRepositoryImpl(installmentApi, appComponent.cardRepository)
    }

    override fun createMainComponent(): MainComponent {
        val installmentRepository = createRepository()
        // This second call returns a separate instance from installmentRepository, and
        // SessionDataStore uses that one.
        val sessionRepository = createRepository()
        val sessionDataStore = SessionDataStore(
            sessionRepository,
            appComponent.sessionData,
        )
        // The main store and SessionDataStore both take the same appComponent.sessionData object.
        val installmentMainStore = InstallmentMainStore(
            installmentRepository,
            sessionDataStore,
            appComponent.languageManager,
            appComponent.resourceManager,
            appComponent.sessionData,
        )
        return MainComponent(
            installmentArgs,
            installmentMainStore,
            appComponent.dispatcher,
        )
    }
}
