/*
 * Handles navigation for the remote identification screens. The entry flow is reduced to four
 * flags once, at construction. Each callback then either moves through router or ends the flow by
 * putting a result under "key_finish_flow" into navResultWire. The FaceRecognitionFeature toggle
 * decides whether finishing identification launches MyID through navResultWire or pushes the
 * screen built from FeatureDispatcher(17). The RemoteIdentificationOnboarding toggle picks the
 * document entry screen. In the Auth flow, back, exit, cancel and dismiss end the flow with
 * Nothing, while other flows go to root or ignore the call.
 */
package uz.myid.android.sdk

import com.github.terrakok.cicerone.androidx.FragmentScreen
import uz.gallenex.retail.ui.identification.RemoteIdentificationEntryFlow
import uz.gallenex.retail.ui.identification.RemoteIdentificationFeatureContract
import uz.gallenex.retail.ui.identification.screen.doc.PassportFieldFragment
import uz.gallenex.retail.ui.identification.screen.photo.FaceVerificationViewModel
import uz.gallenex.retail.ui.identification.screen.photo.Navigator

class RemoteIdentificationPresenter(
    flow: RemoteIdentificationEntryFlow?,
    val router: ScreenNavigator,
    val featureConfig: FeatureConfig,
    val navResultWire: NavResultWire,
) : SdkCallbacks2, IdentificationCallbacks, PhotoCaptureCallbacks, Navigator, IdentificationNavigator, FlowExitCallbacks, CameraNavigator {
    /**
     * The flags never change after construction. A null flow leaves all four false, and the
     * presenter then acts as the plain flow.
     */
    val isAuthFlow = flow is RemoteIdentificationEntryFlow.Auth
    val isWithoutCongratulation = flow is RemoteIdentificationEntryFlow.WithOutCongratulation
    val isInstallmentP2P = flow is RemoteIdentificationEntryFlow.InstallmentP2P
    val isFullMyId = flow is RemoteIdentificationEntryFlow.FullMyId

    override fun onIdentificationComplete(
        personalNumber: String?,
        pinfl: String?,
        sourceType: String?,
        isSave: Boolean
    ) {
        // FullMyId opens the MyID auth screen only when both personalNumber and pinfl are
        // non-blank. A null or blank value in either falls back to the same path as the other
        // flows.
        if (isFullMyId) {
            if (!personalNumber.isNullOrBlank() && !pinfl.isNullOrBlank()) {
                navResultWire.put(
                    "key_launch_my_id_auth",
                    LaunchMyIdAuthScreen(
                        personalNumber,
                        pinfl,
                        sourceType,
                        isSave
                    )
                )
            } else {
                if (featureConfig.getItem(FaceRecognitionFeature).enabled) {
                    navResultWire.put(
                        "key_launch_my_id",
                        LaunchMyIdScreen
                    )
                } else {
                    // InstallmentP2P pushes with pushWithMain, while every other flow uses
                    // pushScreenSingle for the same screen.
                    if (isInstallmentP2P) router.pushWithMain(
                        FragmentScreen.corridor(FeatureDispatcher(17), 3)
                    )
                    else router.pushScreenSingle(FragmentScreen.corridor(FeatureDispatcher(17), 3))
                }
            }
        } else {
            if (featureConfig.getItem(FaceRecognitionFeature).enabled) {
                navResultWire.put(
                    "key_launch_my_id",
                    LaunchMyIdScreen
                )
            } else {
                if (isInstallmentP2P) router.pushWithMain(
                    FragmentScreen.corridor(FeatureDispatcher(17), 3)
                )
                else router.pushScreenSingle(FragmentScreen.corridor(FeatureDispatcher(17), 3))
            }
        }
    }

    fun finishWithAction(action: RemoteIdentificationFeatureContract.ResultAction) {
        // Every path that ends the flow, whatever its result, goes through this one key.
        navResultWire.put("key_finish_flow", action)
    }

    override fun onDismiss2() {
        finishWithAction(RemoteIdentificationFeatureContract.ResultAction.Nothing)
    }

    override fun onSuccess(hashCode: String, pinfl: String) {
        // These four flows return Success with the hash and pinfl to the caller. Only the plain
        // flow moves on to the screen built from MultiCallback(5, hashCode, pinfl).
        if (isAuthFlow || isWithoutCongratulation || isInstallmentP2P || isFullMyId) {
            finishWithAction(
                RemoteIdentificationFeatureContract.ResultAction.Success(
                    hashCode,
                    pinfl
                )
            )
        } else {
            router.pushScreenSingle(
                FragmentScreen.corridor(
                    MultiCallback(
                        5,
                        hashCode,
                        pinfl
                    ),
                    3
                )
            )
        }
    }

    override fun goBack() {
        // Behaves the same as onExit.
        if (isAuthFlow) finishWithAction(RemoteIdentificationFeatureContract.ResultAction.Nothing)
        else router.popToRoot()
    }

    override fun onPhotoSelected(photoPath: String) {
        // Replaces the current screen instead of pushing, and always passes false where onResult
        // passes its own flag.
        router.replaceScreen(FragmentScreen.corridor(CameraCallback(photoPath, false), 3))
    }

    override fun showResult(result: FaceVerificationViewModel.Result) {
        router.replaceScreen(FragmentScreen.corridor(CallbackDispatcher(result, 26), 3))
    }

    override fun onCancel() {
        // Outside the Auth flow a cancel does nothing.
        if (isAuthFlow)
            finishWithAction(RemoteIdentificationFeatureContract.ResultAction.Nothing)
    }

    override fun onResult(photoPath: String, z: Boolean) {
        router.pushScreenSingle(FragmentScreen.corridor(CameraCallback(photoPath, z), 3))
    }

    override fun onIdentified(hashcode: String, pinfl: String) {
        finishWithAction(
            RemoteIdentificationFeatureContract.ResultAction.Success(
                hashcode,
                pinfl
            )
        )
    }

    override fun onExit() {
        if (isAuthFlow) finishWithAction(RemoteIdentificationFeatureContract.ResultAction.Nothing)
        else router.popToRoot()
    }

    override fun onClose() {
        // Close counts as identification finished with no data. With null values the FullMyId
        // check fails, so the outcome is the MyID launch or the FeatureDispatcher screen, pushed
        // with pushWithMain for InstallmentP2P.
        if (isAuthFlow || isInstallmentP2P) onIdentificationComplete(null, null, null, false)
        else {
            // Other flows restart at onboarding when it is enabled, or otherwise at the
            // ScreenFactoryHub(15) screen.
            val screenFactoryHolder =
                if (featureConfig.getItem(RemoteIdentificationOnboarding).enabled) FragmentScreen.corridor(
                    SwitchAdapter(23), 3
                )
                else FragmentScreen.corridor(ScreenFactoryHub(15), 3)
            router.pushWithMain(screenFactoryHolder)
        }
    }

    override fun onDismiss() {
        if (isAuthFlow) finishWithAction(RemoteIdentificationFeatureContract.ResultAction.Nothing)
    }

    override fun onOpenDocument() {
        val screenFactoryHolder = if (featureConfig.getItem(RemoteIdentificationOnboarding).enabled) {
            FragmentScreen.corridor(SwitchAdapter(23), 3)
        } else {
            FragmentScreen.corridor(FragmentResultDispatcher(PassportFieldFragment.FieldType.PASSPORT, 1), 3)
        }

        // The document screen is pushed first. In the Auth flow a completion with no data then
        // follows, which either puts the MyID launch into navResultWire or pushes another screen
        // on top.
        router.pushScreen(screenFactoryHolder)

        if (isAuthFlow) {
            onIdentificationComplete(null, null, null, false)
        }
    }

    override fun onMainScreen() {
        finishWithAction(RemoteIdentificationFeatureContract.ResultAction.NavigateToMainScreen)
    }

    override fun onRetake() {
        router.pushScreenSingle(FragmentScreen.corridor(SwitchCallback(14), 3))
    }

    override fun onContinue() {
        router.pushScreenSingle(
            FragmentScreen.corridor(
                MultiCallback2(
                    16
                ),
                3
            )
        )
    }

}
