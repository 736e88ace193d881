/*
 * Shows a warning dialog whose title, message, button text and image are chosen from a numeric
 * code and optional texts carried in the fragment arguments. InfoDialogBuilder.create packs code,
 * title and message into a Bundle, and onViewCreated reads them back after onCreateView has
 * inflated the binding. Listed codes replace the texts with string resources, code -1 fills a
 * missing title or message with generic error texts, and the OK button hands the code to
 * BannerClickListener2. Key presses go to DialogKeyListener once the dialog resumes.
 */
package uz.myid.android.sdk

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import uz.anormobile.retail.R

class InfoDialog : androidx.fragment.app.DialogFragment() {
    object InfoDialogBuilder {
        /**
         * Values travel in the arguments Bundle rather than constructor parameters, so they are
         * still there when the system recreates the fragment.
         */
        fun create(code: Int, title: String?, message: String?): InfoDialog {
            val fragment = InfoDialog()
            val args = Bundle()
            args.putString("title", title)
            args.putString("message", message)
            args.putInt("code", code)
            fragment.arguments = args
            return fragment
        }
    }
    lateinit var binding: DialogWarnerBinding
    var title: String? = null
    var message: String? = null

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drops the platform title bar and applies the custom theme; it runs in onCreate, before
        // the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.DialogCustomTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogWarnerBinding.inflate(inflater, container, false)
        return binding.root
    }

    public override fun onResume() {
        super.onResume()
        // The dialog exists by onResume; the !! throws if this fragment is shown without one.
        dialog!!.setOnKeyListener(DialogKeyListener(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title = requireArguments().getString("title")
        message = requireArguments().getString("message")
        // Both texts are applied only when both are present; with one or none, the layout's texts
        // stay unless a branch below replaces them.
        if (title != null && message != null) {
            binding.textTitle.text = title
            binding.textMessage.text = message
        }
        // getInt returns 0 for a missing key, which is DEFAULT_CODE.
        val code = requireArguments().getInt("code")
        // Only -1 takes the fallback branch; any other unlisted code, such as 7, changes nothing
        // and keeps the texts set above.
        if (code != -1) {
            when (code) {
                // Code 0 keeps the passed texts and only relabels the button.
                DEFAULT_CODE -> binding.textButton.text = getString(R.string.add_card)
                // Codes 2, 20001, 20005 and 20009 override any passed texts with the same card-add
                // failure title and differ only in the message.
                2 -> {
                    binding.textTitle.text = getString(R.string.couldnt_add_card)
                    binding.textMessage.text = getString(R.string.card_is_blocked)
                }
                20001 -> {
                    binding.textTitle.text = getString(R.string.couldnt_add_card)
                    binding.textMessage.text = getString(R.string.card_number_is_wrong)
                }
                20005 -> {
                    binding.textTitle.text = getString(R.string.couldnt_add_card)
                    binding.textMessage.text = getString(R.string.couldnt_load_card_info)
                }
                20009 -> {
                    binding.textTitle.text = getString(R.string.couldnt_add_card)
                    binding.textMessage.text = getString(R.string.card_phone_different)
                }
                30001 -> {
                    // The image follows the night-mode bits of uiMode; when they are
                    // UI_MODE_NIGHT_UNDEFINED, neither branch matches and the layout's image
                    // stays.
                    when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                        Configuration.UI_MODE_NIGHT_NO ->
                            binding.imageWarn.setImageResource(R.drawable.ic_update_light)
                        Configuration.UI_MODE_NIGHT_YES ->
                            binding.imageWarn.setImageResource(R.drawable.ic_update_dark)
                    }
                    binding.textTitle.text = getString(R.string.error)
                    binding.textMessage.text = getString(R.string.old_version_update)
                    binding.textButton.text = getString(R.string.updateLC)
                    // Turns off dismissal by back press and by touching outside the dialog for
                    // this code only.
                    isCancelable = false
                }
            }
        } else {
            // Each missing value is replaced on its own, so a title passed without a message is
            // still shown beside the generic message.
            binding.textTitle.text = title ?: getString(R.string.unexpected_error)
            binding.textMessage.text = message ?: getString(R.string.something_is_wrong)
        }
        // The listener gets the code, so the button's action can differ per code.
        binding.buttonOk.setOnClickListener(
            BannerClickListener2(
                code,
                this
            )
        )
    }

}

/** BannerClickListener2, the dialog's button action, names it WarnerDialogFragment. */
typealias WarnerDialogFragment = InfoDialog
