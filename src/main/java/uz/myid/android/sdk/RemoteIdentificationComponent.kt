package uz.myid.android.sdk

import androidx.lifecycle.ViewModelProvider
import com.github.terrakok.cicerone.NavigatorHolder
import uz.gallenex.retail.ui.identification.screen.doc.PassportFieldBaseFragment
import uz.gallenex.retail.ui.identification.screen.photo.FaceVerificationFragment

/**
 * The remote identification screen's component: its router and flow callbacks, the view model
 * factory, the navigator holder, the result wire and the injection of its fragments.
 */
interface RemoteIdentificationComponent {
    val router: ScreenNavigator
    val interactor: RemoteIdentificationPresenter
    val analytics: FeatureConfig

    fun createViewModel(): ViewModelProvider.Factory
    fun injectDocument(fragment: PassportFieldBaseFragment)
    fun injectPhoto(fragment: FaceVerificationFragment)
    fun injectDependencies(fragment: FaceVerificationResultFragment)
    fun injectInteractor(fragment: CongratulationsFragment)
    fun injectApiService(camera: FaceCameraFragment)
    fun getStorage(): NavigatorHolder
    fun provideService(): NavResultWire
}
