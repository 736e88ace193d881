/*
 * Routes fragment results and builds fragments, with `kind` choosing both the type `target` is
 * cast to and the branch that runs, so a `target` that doesn't match its `kind` fails the cast
 * with a ClassCastException. In `onFragmentResult`, kind 2 handles the camera-settings dialog
 * choice on a passport field screen, and kind 4 picks the next card-ordering step from the loaded
 * product and the saved passport. Any other kind treats `target` as the home screen and may reset
 * to the home tab. `map` builds a passport field fragment for kind 1 and an onboarding flow
 * fragment otherwise.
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

internal class FragmentResultDispatcher(
  private val target: Any,
  private val kind: Int,
) : FragmentResultCallback, FragmentScreenCreator {
  /**
   * `requestKey` is not read, so the branch depends only on `kind` and the bundle contents.
   */
  override fun onFragmentResult(bundle: Bundle, requestKey: String) {
    when (kind) {
      2 -> with(target as PassportFieldBaseFragment) {
        // Only the two handled dialog results act, and any other value falls through to the empty
        // `else`.
        when (
          bundle.getParcelableCompat(
            "camera_settings_info_dialog_result",
            CameraSettingsInfoDialogResult::class.java,
          )
        ) {
          CameraSettingsInfoDialogResult.Cancel -> {
            sendEvent(PassportScreenEvent.PERMISSION_CANCEL_CLICK, null)
          }
          CameraSettingsInfoDialogResult.NavigateToSettings -> {
            sendEvent(PassportScreenEvent.PERMISSION_SETTINGS_CLICK, null)
            // The analytics event is sent before the settings screen opens, and the fragment
            // itself is passed as the context to navigate from.
            navigateToSettings(this@with)
          }
          else -> {}
        }
      }
      4 -> {
        val f = target as OrderCardFragment
        val data = f.viewModel.bankProduct.value
        // With no bank product loaded, the result is dropped and nothing opens.
        data ?: return
        try {
          val passport = f.viewModel.preferences.getString("PASSPORT_NUMBER", "")
          // A null or empty passport number sends every product type through this branch, and it
          // always returns before the passport-holder `when` below.
          if (passport.isNullOrEmpty()) {
            val productType = data.productType
            // Card types without a passport get the need-passport dialog instead of an order.
            if (OrderCardFragment.CARD_TYPES.contains(productType)) {
              val title = f.getString(R.string.to_ordercard_need_passport)
              val dialog = OrderCardNeedPassportDialog()
              dialog.arguments = Bundle().apply {
                putString("title", title)
                putString("productType", "HUMO_CARD")
              }
              dialog.show(f.requireActivity().supportFragmentManager, "warn")
              return
            }
            if (productType == "HUMO_MASTER_VIRTUAL_CARD" || productType == "MASTERCARD_VIRTUAL") {
              RemoteSuggestDialog(0).showSuggest(f.requireActivity().supportFragmentManager)
              return
            }
            if (productType == "VIRTUAL_TRIA") {
              // For example, with VIRTUAL_TRIA, a status other than `roleNotClient` and
              // `isLoading` false, the flag is set to true and the order is submitted; a second
              // result arriving before the flag is cleared does nothing.
              if (f.mainViewModel.triaState.status == AppConstants.roleNotClient) {
                RemoteSuggestDialog(0).showSuggest(f.requireActivity().supportFragmentManager)
                return
              }
              if (!f.isLoading.get()) {
                f.isLoading.set(true)
                f.submitVirtualCardOrder("VirtualTria")
                return
              }
            }
            // Every other product type, and VIRTUAL_TRIA while loading, ends here with no action.
            return
          }

          val productType = data.productType
          // Branches are tried in order, so ANOR_JUNIOR_UZCARD opens the passport screen even if
          // `CARD_TYPES` also lists it.
          when {
            productType == "ANOR_JUNIOR_UZCARD" -> {
              // With the map feature on, the location permission request runs first; the tria form
              // or the passport screen only opens directly when it is off.
              if (
                AppComponentHolder.instance.component().featureToggles()
                  .toggle(MapInCardOrderingFeature).isEnabled
              ) {
                f.permissionLauncher.launch(OrderCardFragment.LOCATION_PERMISSIONS)
              } else {
                f.openClientPassportFragment()
              }
            }
            OrderCardFragment.CARD_TYPES.contains(productType) -> {
              if (
                AppComponentHolder.instance.component().featureToggles()
                  .toggle(MapInCardOrderingFeature).isEnabled
              ) {
                f.permissionLauncher.launch(OrderCardFragment.LOCATION_PERMISSIONS)
              } else {
                f.showTriaForm(null, null)
              }
            }
            productType == "HUMO_MASTER_VIRTUAL_CARD" -> {
              if (f.mainViewModel.triaState.status == AppConstants.roleNotClient) {
                RemoteSuggestDialog(0).showSuggest(f.requireActivity().supportFragmentManager)
              } else {
                VirtualMasterDialogFragment().show(
                  f.requireActivity().supportFragmentManager,
                  "virtual_card",
                )
              }
            }
            productType == "MASTERCARD_VIRTUAL" -> { }
            productType == "VIRTUAL_TRIA" -> {
              if (f.mainViewModel.triaState.status == AppConstants.roleNotClient) {
                RemoteSuggestDialog(0).showSuggest(f.requireActivity().supportFragmentManager)
              } else if (!f.isLoading.get()) {
                f.isLoading.set(true)
                f.submitVirtualCardOrder("VirtualTria")
              }
            }
            else -> {}
          }
        } catch (_: Exception) {}
      }
      else -> with(target as HomeFragment) {
        // A missing flag reads as false, and a host activity that isn't `MainActivity` makes the
        // reset a no-op.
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
   * The argument `it` is ignored, so the fragment built depends only on `kind` and `target`.
   */
  override fun map(it: Any?): Any? = when (kind) {
    1 -> {
      val type = target as PassportFieldFragment.FieldType
      PassportFieldFragment()
        .apply {
          arguments = Bundle(1).apply {
            // The enum constant's name is stored as a string under the field-type key.
            putString("fragment.passport.field.type", type.name)
          }
        }
    }
    else -> {
      val args = target as OnboardingFlowArgument
      OnboardingFlowFragment().apply {
        // The argument is stored under its class's fully qualified name as the key.
        arguments = Bundle().apply { putParcelable(OnboardingFlowArgument::class.java.name, args) }
      }
    }
  }
}
