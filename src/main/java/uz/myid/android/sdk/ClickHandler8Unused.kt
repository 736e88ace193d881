/*
 * Runs one click action chosen by clickType and casts firstArg and secondArg to the pair of types
 * that branch expects, so a mismatched pair throws ClassCastException on click. Most branches pass
 * an item to a holder's or bottom sheet's callback. Others toggle the camera torch, copy a wallet
 * account to the clipboard, open a home details screen, or track an event and then finish the
 * activity. The only state read and changed is the activity's flashEnabled flag, which the torch
 * branch flips on each tap.
 */
package uz.myid.android.sdk

import android.Manifest
import android.app.DownloadManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import uz.gallenex.retail.ui.identification.CardScanContract
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet
import uz.gallenex.retail.ui.main.fragments.home.model.SavedPaymentsData
import uz.gallenex.retail.ui.main.fragments.mygov.model.MyGovServicesResponse
import uz.gallenex.retail.ui.main.model.BankProductsModel
import uz.gallenex.retail.ui.main.model.SingleCreditModel
import uz.gallenex.retail.utils.camera.CameraXLivePreviewActivity
import uz.anormobile.retail.R

// Cases of the R8-merged ClickHandler8 that no file constructs (other versions' screens); kept whole, out of the build.
public class ClickHandler8Unused(
    private val clickType: Int,
    private val firstArg: Any?,
    private val secondArg: Any?,
): View.OnClickListener {
    override fun onClick(v: View?) {
        // Each clickType matches at most one case; a value with no case, such as 0, goes to the
        // last branch.
        when (clickType) {
            15 -> {
                val activity = firstArg as CameraXLivePreviewActivity
                val toggleFlash = secondArg as ImageView

                // Toggles the torch and swaps the icon so the icon always matches the flashEnabled
                // flag.
                val isFlashEnabled = activity.flashEnabled


                if (isFlashEnabled) {
                    activity.flashEnabled = false
                    // The flag is updated before enableTorch is called, and CameraX applies the
                    // torch change asynchronously, so for a short time the flag can be ahead of
                    // the actual torch.
                    val cameraControl = activity.camera.cameraControl
                    cameraControl.enableTorch(false)
                    toggleFlash.setImageResource(R.drawable.ic_flash)
                } else {
                    activity.flashEnabled = true
                    val cameraControl = activity.camera.cameraControl
                    cameraControl.enableTorch(true)
                    toggleFlash.setImageResource(R.drawable.ic_flash_fill)
                }

                // Only installment card scans log the flashlight event.
                if (activity.mrzType is CardScanContract.MrzType.InstallmentCard) {
                    Singleton.appComponent.analytics.track(
                        InstallmentFlashlightClickEvent()
                    )
                }
            }

            8 -> {
                // The holder's callback gets the tapped name string exactly as it was bound.
                val nameDialogs = firstArg as NameDialogs.Holder<*>
                val item = secondArg as String
                nameDialogs.callback.onNameSelected(item)
            }

            13 -> {
                val binding = firstArg as AddHomeBinding
                val bottomSheet = secondArg as AddHomeBottomSheet
                // Nothing is sent while the input's text is null. An empty field still sends an
                // empty string, and no call is made while onHomeNameChanged is unset.
                binding.nameInput.text?.let {
                    bottomSheet.onHomeNameChanged?.invoke(it.toString())
                }
            }

            14 -> {
                val fragment = firstArg as MyHomeFragment
                val data = secondArg as HomeData
                // The details screen opens through the activity's fragment manager, not the
                // fragment's child manager.
                val supportFragmentManager = fragment.requireActivity().supportFragmentManager
                val homeFragment = HomeDetailsFragment()
                val bundle = Bundle()
                // HomeDetailsFragment reads the data under the "homeData" key, so HomeData must be
                // Serializable for this put to work.
                bundle.putSerializable("homeData", data)
                homeFragment.arguments = bundle
                supportFragmentManager.showFragment(homeFragment, true, true)
            }

            3 -> {
                val holder = firstArg as CreditsRepository.Holder
                val item = secondArg as BankProductsModel
                // The selected product goes to the holder's listener unchanged, and the click does
                // nothing else.
                holder.listener.onCreditSelected(item)
            }

            6 -> {
                val fragment = firstArg as CopyCardFragment
                val wallet = secondArg as Wallet

                // The cast throws if the fragment has no context, since a null result cannot
                // become ClipboardManager.
                val clipboard =
                    fragment.context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Only wallet.account is copied, under the fixed clip label "label".
                val clip = ClipData.newPlainText("label", wallet.account)
                clipboard.setPrimaryClip(clip)
                // The confirmation is anchored to the fragment's snackbar container and uses the
                // activity's string for the successful copy.
                Snackbar.make(
                    fragment.binding.snackbarContainer,
                    fragment.requireActivity().getString(R.string.successfully_copied),
                    Snackbar.LENGTH_SHORT
                ).show()
            }

            2 -> {
                val fragment = firstArg as ClickEventFragment
                val event = secondArg as AnalyticsEvent2
                fragment.bus.track(event)
                // The event is tracked before the activity finishes so it is not lost.
                fragment.requireActivity().finish()
            }

            else -> {
                // Every clickType other than 2, 3, 6, 8, 13, 14 and 15 reaches this branch, so
                // those callers must pass an ItemClickHolder and a Recipient3.
                val holder = firstArg as ItemClickHolder
                val item = secondArg as Recipient3
                holder.listener(item)
            }

        }
    }
}
