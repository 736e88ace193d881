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

/**
 * One callback type serves several screens; kind picks which cast of target and which branch runs,
 * so kind and target type must always match or the cast throws.
 */
internal class FragmentResultDispatcher(
  private val target: Any,
  private val kind: Int,
) : FragmentResultCallback, FragmentScreenCreator {
  override fun onFragmentResult(bundle: Bundle, requestKey: String) {
    when (kind) {
      else -> with(target as HomeFragment) {
        // Navigates home only when the flag is present and true; a missing key counts as false.
        if (
          bundle.getBoolean(
            "BACK_TO_HOME_RESULT",
            false,
          )
        ) {
          (activity as? MainActivity)?.resetToHomeTab()
        }
      }
    }
  }

  /**
   * The argument is ignored; the fragment built depends only on kind and target.
   */
  override fun map(it: Any?): Any? = when (kind) {
    1 -> {
      val type = target as PassportFieldFragment.FieldType
      PassportFieldFragment()
        .apply {
          // Bundle(1) is only a capacity hint for the single field-type entry.
          arguments = Bundle(1).apply {
            putString("fragment.passport.field.type", type.name)
          }
        }
    }
    else -> {
      val args = target as OnboardingFlowArgument
      OnboardingFlowFragment().apply {
        arguments = Bundle().apply { putParcelable(OnboardingFlowArgument::class.java.name, args) }
      }
    }
  }
}
