/*
 * Routes a click to one action picked by an integer type code, casting target to the class that
 * code expects, so a mismatched pair throws ClassCastException. The codes cover a location picker,
 * dialogs and sheets, passport steps and an app update. Any code not listed falls through to the
 * cards screen's add flow.
 */
package uz.myid.android.sdk

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import uz.gallenex.legacy.tinkoff.presenter.screens.otp.OTPFragment
import uz.gallenex.retail.location.LocationPickerActivity
import uz.gallenex.retail.ui.identification.screen.doc.PassportFieldFragment2
import uz.gallenex.retail.ui.auth.liveness.sub.CheckPhotoFragment
import uz.gallenex.retail.ui.identification.screen.doc.PassportFieldFragment
import uz.gallenex.retail.ui.main.MainActivity

class ClickRouter(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when {
            type == 7 -> {
                val context = target as LocationPickerActivity
                // Nothing happens while no position is known, and the guard below also returns
                // early unless isLocating is set and the point passes isInUzbekistan.
                context.currentLatLng?.let { latLng ->
                    if (!context.isLocating.get() || !LocationPickerActivity.isInUzbekistan(latLng)) return

                    // Coordinates are sent back twice, as lat and lon doubles in a bundle and as a
                    // LocationModelClass under EXTRA_GPS_INFO.
                    val data = Intent()
                    val bundle = Bundle()
                    bundle.putDouble("lat", context.currentLatLng?.latitude ?: 0.0)
                    bundle.putDouble("lon", context.currentLatLng?.longitude ?: 0.0)
                    data.putExtras(bundle)
                    data.putExtra(LocationPickerActivity.EXTRA_GPS_INFO, LocationModelClass(latLng.latitude, latLng.longitude))
                    // If either coordinate is exactly 0.0, no result is set and the picker stays
                    // open.
                    if (context.currentLatLng?.latitude != 0.0 && context.currentLatLng?.longitude != 0.0) {
                        context.setResult(Activity.RESULT_OK, data)
                        context.finish()
                    }
                }
            }
            type == 12 -> {
                (target as CheckPhotoFragment).requireActivity().finish()
            }
            type == 14 -> (target as InfoBottomSheet).dismiss()
            // The listener is told about the confirmation before the dialog is dismissed.
            type == 15 -> {
                (target as ConfirmDialog).listener.onConfirm()
                target.dismiss()
            }
            type == 6 -> (target as OTPFragment).dismiss()
            type == 19 -> (target as CreditMicrodebtFormFragment).navigateBack()
            // Reports OPTION_MORE_INFO to the listener, then closes the sheet.
            type == 21 -> {
                (target as DepositOptionsSheet).listener.onOptionSelected(DepositOptionsSheet.DepositOption.OPTION_MORE_INFO)
                target.dismiss()
            }
            type == 22 -> {
                (target as PassportFieldFragment).onNextClick()
            }
            type == 23 -> {
                (target as PassportFieldFragment2).apply {
                    analytics().track(IdentificationFaceScreen())
                    onNextClick() }
            }
            type == 24 -> {
                (target as MainActivity).appUpdateManager.completeUpdate()
            }
            type == 26 -> {
                (target as VirtualMasterDialogFragment).dismiss()
            }
            else -> {
                (target as CardsFragment).also {
                    // Every unlisted code reaches this branch. With the third tab shown, the
                    // wallet type picker opens; otherwise the event is logged and WalletFragment
                    // opens.
                    if (it.showThirdTab.get()) {
                        AmountFormatter.openFragment(it.requireActivity().supportFragmentManager, SelectWalletTypeFragment(), true, true)
                    } else {
                        it.viewModel.logEvent("home_cards_add_card")
                        AmountFormatter.openFragment(it.requireActivity().supportFragmentManager, WalletFragment(), true, true)
                    }
                }
            }
        }
    }
}
