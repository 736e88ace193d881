/*
 * Handles a fragment result according to kind; only kind 0 does anything, and requestKey is never
 * read. For kind 0 the target is a ClientSecondDeviceFragment and the bundle carries the
 * second-device dialog's answer. A primary click tracks an event and then either starts remote
 * identification for the fragment's phone number or asks for the camera permission. A secondary
 * click tracks a different event and sends ResetAuthFlow back through the fragment.
 */
package uz.myid.android.sdk

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import uz.anormobile.retail.R
import uz.gallenex.feature.onboarding.flow.args.OnboardingFlowArgument
import uz.gallenex.retail.ui.auth.fragments.seconddevice.ClientSecondDeviceFragment
import uz.gallenex.retail.ui.auth.fragments.seconddevice.ClientSecondDeviceFragmentResult
import uz.gallenex.retail.ui.auth.fragments.seconddevice.SecondDeviceDialogResult
import uz.gallenex.retail.ui.identification.RemoteIdentificationEntryFlow
import uz.gallenex.retail.ui.identification.RemoteIdentificationFeatureParams
import uz.gallenex.retail.ui.identification.screen.doc.CameraSettingsInfoDialogResult
import uz.gallenex.retail.ui.identification.screen.doc.PassportFieldBaseFragment
import uz.gallenex.retail.ui.identification.screen.doc.PassportFieldFragment
import uz.gallenex.retail.ui.main.MainActivity

// Case 0 of the R8-merged FragmentResultDispatcher: ClientSecondDeviceFragment's face-check dialog result. The built
// fragment registers that listener itself (the same steps, inline), and this case reads what the fragment keeps private
// (its two launchers, sendResult) and a phoneNumber the fragment names clientArgs; kept whole, out of the build.
internal class FragmentResultDispatcherUnused(
  private val target: Any,
  private val kind: Int,
) : FragmentResultCallback, FragmentScreenCreator {
  override fun onFragmentResult(bundle: Bundle, requestKey: String) {
    when (kind) {
      0 -> with(target as ClientSecondDeviceFragment) {
        // A null result skips the whole branch, so no event is tracked and nothing is launched.
        bundle.getParcelableCompat(
          "second_device_dialog_result",
          SecondDeviceDialogResult::class.java,
        )?.let {
          when (it) {
            SecondDeviceDialogResult.PrimaryButtonClicked -> {
              // Tracked before the permission check, so the event is recorded whether or not the
              // camera is granted.
              AppComponentHolder.instance.component().analytics().track(SmsNextCheckface())
              // Identification needs the camera, so it starts only with permission already
              // granted; otherwise only the permission request is launched and this handler does
              // not start identification afterwards.
              if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED
              ) {
                paramsResultLauncher.launch(
                  RemoteIdentificationFeatureParams(
                    entryFlow = RemoteIdentificationEntryFlow.Auth(phoneNumber),
                  ),
                )
              } else stringResultLauncher.launch(Manifest.permission.CAMERA)
            }
            SecondDeviceDialogResult.SecondaryButtonClicked -> {
              AppComponentHolder.instance.component().analytics().track(SmsBackCheckFaceRoute())
              // After its event, the fragment reports ResetAuthFlow through sendResult; any other
              // dialog result falls through to the empty branch below.
              sendResult(ClientSecondDeviceFragmentResult.ResetAuthFlow)
            }
            else -> {}
          }
        }
      }
    }
  }
}
