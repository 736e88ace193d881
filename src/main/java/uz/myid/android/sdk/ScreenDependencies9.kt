/*
 * Wires the remote identification screens. Lazy providers build each shared object once per
 * instance: one Cicerone feeds both the router and the navigator holder, and the presenter holds
 * that router and the same NavResultWire that provideService returns. All fragment injections hand
 * out that single presenter. View models are built anew on each request, and the required app
 * dependencies are checked only at the time they are built.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.identification.RemoteIdentificationEntryFlow
import uz.gallenex.retail.ui.identification.RemoteIdentificationViewModel
import uz.gallenex.retail.ui.identification.screen.doc.PassportFieldBaseFragment
import uz.gallenex.retail.ui.identification.screen.photo.FaceVerificationFragment
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import javax.inject.Provider

/** A provider that builds its value on the first get and then keeps it. */
private fun <T> provider(create: () -> T): Provider<T> {
    // Kotlin's lazy defaults to synchronized mode, so even concurrent first calls get one shared
    // value.
    val value = lazy(create)
    return Provider { value.value }
}

class ScreenDependencies9(
    private val component: AppDependencies,
    private val entryFlow: RemoteIdentificationEntryFlow,
) :
    RemoteIdentificationComponent {
    /**
     * Each provider here caches per ScreenDependencies9 instance, so a new instance starts a
     * separate navigation and presenter graph.
     */
    private val routerProvider = provider { createRouter() }
    private val ciceroneProvider = provider { createCicerone() }
    private val interactorProvider = provider { createPresenter() }
    private val storageProvider = provider { createStorage() }
    private val serviceProvider = provider { createService() }
    private val clientAuthApiProvider = provider { createClientAuthApi() }

    // a new view model on every request
    private val viewModelProvider =
        Provider { createIdentificationViewModel() }
    /**
     * The first read creates the Cicerone if needed, and the router comes from it.
     */
    override val router: ScreenNavigator
        get() = routerProvider.get()
    override val interactor: RemoteIdentificationPresenter
        get() = interactorProvider.get()

    override fun createViewModel(): RemoteIdentificationViewModel.ViewModelFactory {
        return RemoteIdentificationViewModel.ViewModelFactory(viewModelProvider)
    }

    /**
     * The document, photo, result, congratulations and camera fragments all get the same presenter
     * instance as their navigator.
     */
    override fun injectDocument(fragment: PassportFieldBaseFragment) {
        fragment.navigator = interactor
    }

    override fun injectPhoto(fragment: FaceVerificationFragment) {
        fragment.navigator = interactor
    }

    override fun injectDependencies(fragment: FaceVerificationResultFragment) {
        fragment.navigator = interactor
        // The result fragment also gets the entry flow that this component was built with.
        fragment.entryFlow = entryFlow
    }

    override fun getStorage(): NavigatorHolder =
        storageProvider.get()

    override fun provideService(): NavResultWire =
        serviceProvider.get()

    override fun injectInteractor(fragment: CongratulationsFragment) {
        fragment.navigator = interactor
    }

    override fun injectApiService(camera: FaceCameraFragment) {
        camera.navigator = interactor
    }

    override val analytics: FeatureConfig
        get() = component.featureConfig

    private fun createRouter(): ScreenNavigator = ciceroneProvider.get().router

    private fun createStorage(): NavigatorHolder {
        // The holder comes from the same Cicerone as the router, so a navigator set on it carries
        // out the router's commands.
        return ciceroneProvider.get().getNavigatorHolder()
    }

    private fun createCicerone(): Cicerone<ScreenNavigator> {
        return Cicerone.create(ScreenNavigator())
    }

    private fun createPresenter(): RemoteIdentificationPresenter {
        // The presenter uses the cached serviceProvider value, so it shares one NavResultWire with
        // provideService callers.
        return RemoteIdentificationPresenter(entryFlow, router, analytics, serviceProvider.get())
    }

    private fun createService(): NavResultWire {
        return NavResultWire()
    }

    private fun createClientAuthApi(): RemoteIdentityRepository {
        // A null scope throws IllegalArgumentException the first time the repository is needed,
        // not when this object is built.
        val authApi =
            requireNotNull(component.scope)
                .create(ClientAuthApi::class.java)
        return RemoteIdentityRepository(authApi)
    }

    private fun createIdentificationViewModel() = let {
        // Preferences and session are checked for null each time a view model is built, and each
        // view model gets its own new RsaEncryptor. The repository is shared.
        RemoteIdentificationViewModel(
            repository = clientAuthApiProvider.get(),
            sharedPreferences = requireNotNull(component.preferences),
            sessionData = requireNotNull(component.session),
            featureConfig = component.featureConfig,
            entryFlow = entryFlow,
            rsaEncryptor = RsaEncryptor(PublicKeyProvider())
        )
    }
}
