/*
 * Shows a paid cheque full-screen as a dialog, filling the amount and rows of caption and value
 * pairs from its arguments. The user can save the cheque as a screenshot, share it, or go home
 * through the parent fragment's Listener. Below Android Q, saving first needs the storage
 * permission. The chosen action is stored in the arguments and read back when the permission
 * result arrives.
 */
package uz.gallenex.retail.ui.main.fragments.payments.merchant.cheque

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import uz.anormobile.retail.R
import uz.myid.android.sdk.MerchantPayChequeBinding
import uz.myid.android.sdk.PreviewItemBinding
import uz.myid.android.sdk.UiUtils
import uz.myid.android.sdk.setOnSafeClickListener
import uz.myid.android.sdk.toAmountText
import uz.myid.android.sdk.viewBinding

class MerchantChequeDialog : DialogFragment(R.layout.merchant_pay_cheque) {

    override fun getTheme(): Int = R.style.Theme_GalleNex_Fullscreen

    interface Listener {
        fun onGoHome()
    }

    val binding by viewBinding(MerchantPayChequeBinding::bind)

    private var listener: Listener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The dialog must be shown by a parent fragment that implements Listener; otherwise this
        // cast throws.
        listener = parentFragment as Listener
    }

    override fun onDetach() {
        // Cleared before detaching so the dialog holds no reference to a parent that is going
        // away.
        listener = null
        super.onDetach()
    }

    /**
     * Registered as a field initializer because AndroidX requires result callbacks to be
     * registered before the fragment is started.
     */
    private val permissionRequest = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            // Any stored action other than "share", including none, saves the cheque without
            // sharing.
            val action = arguments?.getString("action")
            saveCheque(action == "share")
        } else {
            Toast.makeText(
                requireContext(),
                R.string.storage_permission_required,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    fun saveCheque(share: Boolean) {
        val context = requireContext()
        val frame = binding.savedChequeContent
        // The same content view is passed as both scrollView and parentView, so the screenshot
        // covers the whole cheque content.
        UiUtils.saveScreenshot(
            context = context,
            scrollView = frame,
            parentView = binding.savedChequeContent,
            message = getString(R.string.cheque_saved_to_gallery),
            share = share
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing amount reads as 0 from getLong.
        arguments?.let { args ->
            args.getLong(KEY_AMOUNT).let { amount ->
                binding.textViewAmount.text = amount.toAmountText()
            }
        }
        arguments?.let { args ->
            args.getParcelableArray(KEY_PREVIEW)?.let { array ->
                binding.preview.removeAllViews()
                array.forEachIndexed { index, item ->
                    item as Preview
                    val previewItemBinding = PreviewItemBinding.inflate(
                        layoutInflater,
                        binding.preview
                    )
                    // Rows alternate in colour: index 0 gives (0+1)%2=1, which is dark beige, and
                    // index 1 gives 0, which is light beige.
                    previewItemBinding.container.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            if ((index + 1) % 2 == 0) R.color.light_beige else R.color.dark_beige
                        )
                    )
                    previewItemBinding.caption.text = getString(item.caption)
                    previewItemBinding.value.setText(item.value)
                    binding.preview.addView(previewItemBinding.root)
                }
            }
        }

        binding.btnChequeDownload.setOnSafeClickListener {
            // From Q on, saving needs no storage permission. Older versions ask for
            // WRITE_EXTERNAL_STORAGE first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveCheque(share = false)
            } else {
                // Creates the arguments when none were set, so requireArguments does not throw and
                // the action can be read back in the permission callback.
                if (arguments == null) arguments = Bundle()
                requireArguments().putString("action", "download")
                permissionRequest.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }

        binding.btnChequeShare.setOnSafeClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveCheque(share = true)
            } else {
                if (arguments == null) arguments = Bundle()
                requireArguments().putString("action", "share")
                permissionRequest.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }

        binding.goHome.setOnClickListener {
            // State loss is allowed so the dismissal does not throw when the tap comes after the
            // state is saved.
            dismissAllowingStateLoss()
            listener?.onGoHome()
        }
    }

    companion object {

        /**
         * Argument keys that a caller fills before showing the dialog.
         */
        const val KEY_AMOUNT = "amount"
        const val KEY_PREVIEW = "preview"
    }

    /**
     * caption is a string resource id, resolved with getString when the rows are built. value is
     * text that may be styled.
     */
    data class Preview(
        @StringRes val caption: Int,
        val value: CharSequence
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * The write order, an int and then the CharSequence, must match the read order in
         * createFromParcel.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(caption)
            TextUtils.writeToParcel(value, out, flags)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Preview> = PreviewCreatorImpl()
        }

        class PreviewCreatorImpl : Parcelable.Creator<Preview> {
            override fun createFromParcel(parcel: Parcel): Preview {
                return Preview(
                    parcel.readInt(),
                    TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<Preview?> = arrayOfNulls(size)
        }
    }
}
