/*
 * Shows a full-screen payment cheque built from a PayCheque in the arguments and lets the user
 * share it, save a screenshot of it to the gallery or close it. onCreate reads the card type and
 * entry point and logs an open event. onCreateView inflates the binding that later steps use, and
 * onViewCreated fills in the fields and wires the buttons and observers. Save permissions are
 * requested with codes 12550 and 12551, and their results reach showSaveStatus through
 * onRequestPermissionsResult.
 */
package uz.myid.android.sdk

import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import java.util.Locale
import uz.gallenex.retail.ui.main.MainActivity
import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.retail.ui.main.fragments.payapplication.model.PayCheque
import uz.anormobile.retail.R

class PayChequeDialogFragment : DialogFragment() {

    private lateinit var mainViewModel: MainViewModel
    internal var cardType: String? = null
    internal var entryPoint: String? = null
    val isLoading: ObservableBoolean = ObservableBoolean(false)
    private lateinit var binding: ChequeFragmentBinding


    /**
     * True saves with an empty message and a true flag, and false saves with the saved-to-gallery
     * text and a false flag. The binding must already be inflated, so this can only run after
     * onCreateView.
     */
    fun showSaveStatus(isGranted: Boolean) {
        if(isGranted)
            saveScreenshot(requireContext(), binding.scrollViewCheque, binding.parentCheque, "", true)
        else
            saveScreenshot(requireContext(), binding.scrollViewCheque, binding.parentCheque, getString(R.string.cheque_saved_to_gallery), false)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to the activity, so this dialog observes the same instance as
        // the host and its other fragments.
        mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog2)
        // Either argument may be absent; the open event then records empty strings in place of the
        // nulls.
        cardType = arguments?.getString("gallenex.arg.card.type")
        entryPoint = arguments?.getString("gallenex.arg.entrypoint")

        // Log cheque page open
        AppContainerHolder.getAppContainer().analyticsManager.logEvent(ChequeOpenEvent(entryPoint ?: "", cardType ?: ""))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A custom Dialog is used so that the back press can be intercepted instead of just
        // closing the dialog.
        return object : Dialog(requireActivity(), theme) {
            @Deprecated("Deprecated in Java")
            override fun onBackPressed() {
                val parentFragment = this@PayChequeDialogFragment

                // Just reset to home tab if needed
                if (parentFragment.requireActivity() is MainActivity) {
                    val mainFragment = parentFragment.requireActivity() as MainActivity
                    mainFragment.resetToHomeTab()
                }

                // Close the dialog after a short delay
                try {
                    val handler = Handler(Looper.getMainLooper())
                    // The dismiss is posted 100 ms later on the main looper. If creating or
                    // posting the handler throws, the message is logged and the dialog is
                    // dismissed at once.
                    handler.postDelayed({
                        dismiss()
                    }, 100)
                } catch (e: Exception) {
                    logDebug(e.message)
                    dismiss()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChequeFragmentBinding.inflate(inflater)
        return binding.getRoot()
    }


    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Other request codes are ignored, and an empty or denied result saves nothing.
        when (requestCode) {
            12550 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showSaveStatus(false)
                }
                return
            }
            12551 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showSaveStatus(true)
                }
                return
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scale-in animations for success icon, logo, title, amount
        binding.imageViewDone.scaleInView(400L)
        binding.imageViewLogoText.scaleInView(300L)
        binding.text0.scaleInView(450L)
        binding.textViewAmount.scaleInView(500L)

        // Slide-up continue button
        binding.rvBtnContinue.slideInFromBottom(400L)

        // Close button
        binding.buttonClose.setOnClickListener { requireActivity().supportFragmentManager.popBackStack() }

        // Share button
        binding.buttonShare.setOnClickListener {
            safeSafeClick {
                shareReceiptImage(requireActivity(), binding.scrollViewCheque)

            }
        }

        // Continue button (closes fragment)
        binding.rvBtnContinue.setOnClickListener { requireActivity().supportFragmentManager.popBackStack() }

        // Set cheque data
        val cheque: PayCheque? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            // From Android 13 on, the typed getParcelable overload is used, and older versions
            // fall back to the untyped one.
            arguments?.getParcelable("payCheque", PayCheque::class.java)
        else
            arguments?.getParcelable("payCheque")
        // The date set here is replaced a few lines below, where a missing date gets a fallback.
        binding.textViewDate.text = cheque?.date
        binding.textViewExtId.text = cheque?.extId
        // A missing cheque or amount is shown as 0.0 after formatting.
        binding.textViewAmount.text = (cheque?.amount ?: 0.0).formatAmount()
        val sdf = java.text.SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        val currentDate = java.util.Calendar.getInstance().time
        // A missing cheque date falls back to today's date, as dd.MM.yyyy in the
        // default locale.
        binding.textViewDate.text = cheque?.date ?: sdf.format(currentDate)

        // Save button click
        binding.buttonSave.setOnClickListener {
            safeSafeClick {
                // Android 13 and later request media permission with code 12551. In both branches
                // the callback saves a screenshot with the saved-to-gallery text only when it
                // reports true.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    PermissionUtil.callRuntimePermissionMedia(
                        requireActivity(),
                        12551,
                        requestReadImagePermission
                    ) { returnValue, permission ->
                        if (returnValue) {
                            saveScreenshot(requireContext(), binding.scrollViewCheque, binding.parentCheque, getString(R.string.cheque_saved_to_gallery), false)
                        }
                    }
                } else {
                    PermissionUtil.requestPermissionsForSaveAndShareImage(
                        requireActivity(), true
                    ) { returnValue, permission ->
                        if (returnValue) {
                            saveScreenshot(requireContext(), binding.scrollViewCheque, binding.parentCheque, getString(R.string.cheque_saved_to_gallery), false)
                        }
                    }
                }
            }
        }

        // A challenge or an error from the shared view model hides the host's loading indicator;
        // the cast requires the host to be MainActivity.
        mainViewModel.galleNexChalleng.observe(viewLifecycleOwner) { _ ->
            (requireActivity() as MainActivity).hideLoading()
        }
        mainViewModel.galleNexError.observe(viewLifecycleOwner) { _ ->
            (requireActivity() as MainActivity).hideLoading()
        }

        // A failed in-app review request, including a failed cast, is logged at verbose level and
        // otherwise ignored.
        try {
            (requireActivity() as MainActivity).requestInAppReview()
        } catch (e: Exception) {
            logVerbose(e.message)
        }
    }
}
