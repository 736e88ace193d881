/*
 * Shows a transfer's success cheque. On view creation it tracks an analytics event, fills in the
 * amount, animates the header views and builds one table row per preview entry from the "arg"
 * parcelable. The save and download buttons share one path: if the file helper reports write
 * permission, a scaled screenshot of the cheque content is saved to the gallery inside a
 * coroutine; otherwise the permission launcher asks first and repeats the same capture when
 * permission is granted. Share captures the same content and hands it to onShareCheque. fileHelper
 * is lateinit, so it must be assigned before any button is tapped or the permission result
 * arrives.
 */
package uz.myid.android.sdk

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import legacy.feature.transfercontact.api.models.TransferContactModel
import uz.anormobile.retail.R
import uz.myid.android.sdk.ChequeImageSaver as FileHelper
import uz.myid.android.sdk.TransferContactChequeBinding as ChequeBinding
import uz.myid.android.sdk.binding.viewBinding

internal class ChequeFragment4 : BaseFragment7(R.layout.transfer_contact_cheque) {

    /**
     * ChequeBindingFactory calls requireView, so the binding can be read only while the fragment's
     * view exists, from onViewCreated onward.
     */
    private val binding: ChequeBinding by viewBinding(ChequeBindingFactory)
    lateinit var previewAdapter: ContactAdapter
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, and every
     * button path and the permission callback read it.
     */
    lateinit var fileHelper: FileHelper

    /**
     * Requests write permission; when granted the cheque is captured and saved, otherwise the
     * message is shown with saved = false.
     */
    private val activityLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                // The capture runs in lifecycleScope, so it is cancelled if the fragment is
                // destroyed first. A null bitmap ends this path with no message.
                lifecycleScope.launch {
                    getScreenShotBitmap(content = binding.chequeContent, scale = true)?.let { bitmap ->
                        saveChequeToGallery(fileHelper.saveBitmapToGallery(bitmap, "cheque"))
                    }
                }
            } else {
                // A denial still goes through the same message helper, reporting the result as not
                // saved.
                saveChequeToGallery(saved = false)
            }
        }

    companion object {
        /**
         * This is a getter, so the analytics object is fetched from the container on every access
         * rather than cached.
         */
        val eventBus get() = AppContainer.getContainer().analytics()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing "flow" or "screen_from" arguments are sent to the event as empty strings.
        val flow = arguments?.getString("flow")
        val screenFrom = arguments?.getString("screen_from")
        eventBus.track(ContactSuccessScreen(flow = flow.orEmpty(), screenFrom = screenFrom.orEmpty()))
        Logger.verbose("onViewCreated")
        arguments?.let { bundle ->
            val arg: TransferContactModel.Cheque? = bundle.getParcelable("arg")
            Logger.verbose("ARG: $arg")
            // When the arguments or "arg" are missing, the amount, rows and action views are not
            // filled or shown, but the click listeners below are still set.
            arg?.let {
                val amount = it.amount
                // The raw value is divided by 100.0 before formatting, so a value of 150000 is
                // passed as 1500.0 together with the currency's enum name.
                binding.amountTextView.text = formatAmount(
                    amount = amount.value / 100.0,
                    currency = amount.currency.name
                )
                animateIn(400L, binding.imageViewDone)
                animateIn(300L, binding.imageViewLogoText)
                animateIn(450L, binding.textStatus)
                animateIn(500L, binding.amountTextView)
                binding.layoutFullName.show()
                // The table is cleared before rows are added, so it holds only the rows built from
                // this argument.
                binding.details.removeAllViews()
                it.preview.forEachIndexed { i, preview ->
                    val previewItemBinding =
                        PreviewItemBinding.inflate(layoutInflater, binding.details)
                    // Rows alternate by index: rows 0, 2 and 4 get light_beige, and rows 1 and 3
                    // get dark_beige.
                    previewItemBinding.container.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            if (i % 2 == 0) {
                                R.color.light_beige
                            } else {
                                R.color.dark_beige
                            }
                        )
                    )
                    previewItemBinding.caption.text = preview.caption
                    previewItemBinding.value.text = preview.value
                    val view = previewItemBinding.root
                    binding.details.addView(view)
                    view.show()
                }
                binding.linearActions.show()
                binding.goHome.showButton()
            }
        }
        // Go home finishes the whole hosting activity rather than popping this fragment.
        binding.goHome.setThrottledClickListener { requireActivity().finish() }
        // Save and download (below) run identical code, and both report through
        // saveChequeToGallery.
        binding.btnChequeSave.setThrottledClickListener {
            if (fileHelper.hasWriteStoragePermission()) {
                lifecycleScope.launch {
                    getScreenShotBitmap(content = binding.chequeContent, scale = true)?.let { bitmap ->
                        val saved = fileHelper.saveBitmapToGallery(bitmap, "cheque")
                        saveChequeToGallery(saved)
                    }
                }
            } else {
                // The result arrives in activityLauncher's callback, which repeats the capture
                // only when permission is granted.
                activityLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
        binding.btnChequeShare.setThrottledClickListener {
            lifecycleScope.launch {
                // The toast runs whenever the let block yields null. That covers a null bitmap,
                // and also onShareCheque itself returning null.
                getScreenShotBitmap(content = binding.chequeContent, scale = true)?.let { bitmap ->
                    onShareCheque(bitmap)
                } ?: run {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.error_snackbar),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        binding.btnChequeDownload.setThrottledClickListener {
            if (fileHelper.hasWriteStoragePermission()) {
                lifecycleScope.launch {
                    getScreenShotBitmap(content = binding.chequeContent, scale = true)?.let { bitmap ->
                        val saved = fileHelper.saveBitmapToGallery(bitmap, "cheque")
                        saveChequeToGallery(saved)
                    }
                }
            } else {
                activityLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
    }

    /**
     * This only reports the outcome: the message is anchored to the cheque content, and `saved`
     * passes on whether the save succeeded.
     */
    private fun saveChequeToGallery(saved: Boolean) {
        fileHelper.showSavedToGallery(
            anchor = binding.chequeContent,
            message = getString(R.string.cheque_saved_to_gallery),
            saved = saved
        )
    }
}
