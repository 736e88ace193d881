/*
 * Shows a dialog with no title bar, a message and one button; pressing the button runs the
 * supplied callback and then closes the dialog. onCreateView finds the layout's four views and
 * stores them in binding, and onViewCreated fills them, so binding can only be read after
 * onCreateView has returned.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.DialogFragment
import uz.anormobile.retail.R

class DriverLicenseDialogFragment(
    private val message: String?,
    private val btnClickListener: () -> Unit
) : DialogFragment() {

    /** The button's action (as the click listener's case 19 calls it). */
    val onButtonClick: () -> Unit get() = btnClickListener

    /**
     * Set only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogGoHomeBinding

    private val title: String? = null
    private val iconResId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the custom theme and the no-title style are in place before the
        // dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.DialogCustomTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this Fragment
        val view = inflater.inflate(R.layout.dialog_go_home, container, false)
        // Tracks which required view is currently being looked up, for the error message
        var missingId = R.id.btn_go_home
        val btnGoHome = view.findViewById<AppCompatButton>(R.id.btn_go_home)
        if (btnGoHome != null) {
            // missingId always holds the ID about to be looked up, so if img_icon is absent the
            // exception below names img_icon, not btn_go_home.
            missingId = R.id.img_icon
            val imgIcon = view.findViewById<AppCompatImageView>(R.id.img_icon)
            if (imgIcon != null) {
                missingId = R.id.tv_message
                val tvMessage = view.findViewById<AppCompatTextView>(R.id.tv_message)
                if (tvMessage != null) {
                    missingId = R.id.tv_title
                    val tvTitle = view.findViewById<AppCompatTextView>(R.id.tv_title)
                    if (tvTitle != null) {
                        // The cast needs the layout's root to be a LinearLayoutCompat; any other
                        // root throws ClassCastException here.
                        binding = DialogGoHomeBinding(
                            view as LinearLayoutCompat,
                            btnGoHome,
                            imgIcon,
                            tvMessage,
                            tvTitle
                        )
                        return binding.root
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric ID into a
        // readable name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set text and icon for TextView and ImageView
        binding.tvMessage.text = message
        // Applied only when non-null; otherwise the layout's own title text and image stay as they
        // are.
        title?.let { binding.tvTitle.text = it }
        iconResId?.let { binding.imgIcon.setImageResource(it) }

        // Set click listener for the button
        binding.btnGoHome.setOnClickListener {
            // The callback runs before dismiss, so it executes while the dialog is still showing.
            btnClickListener.invoke()
            dismiss()
        }

    }
}
