/*
 * Builds the Telegram bot sheet's view in code: a vertical, horizontally centred column that may
 * hold a title and always holds one OK button. The arguments bundle must carry a
 * TelegramBotDialogFragmentArgs under that class's name. The button hands this fragment and those
 * args to DispatchingClickListener, case 18.
 */
package uz.gallenex.retail.ui.main.fragments.profile.telegram.otp.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.BundleCompat
import uz.myid.android.sdk.BaseBottomSheetFragment
import uz.myid.android.sdk.DispatchingClickListener

/**
 * The Telegram OTP bot sheet: its one button answers for the type in its arguments (set with
 * setParcelableArgument) through DispatchingClickListener, under the sheet's tag.
 */
class TelegramBotDialogFragment : BaseBottomSheetFragment() {
    companion object {
        const val REQUEST_KEY: String = "telegram_bot_dialog_fragment_result"
    }

    /**
     * The getter reads the bundle again on every access. It throws if the arguments are missing or
     * hold nothing under the key.
     */
    private val args: TelegramBotDialogFragmentArgs
        get() = BundleCompat.getParcelable(
            requireArguments(),
            TelegramBotDialogFragmentArgs::class.java.name,
            TelegramBotDialogFragmentArgs::class.java,
        )!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val args = args
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER_HORIZONTAL
        val type = args.type
        // Only an error type with a non-null title adds a title. TelegramErrorDialog(null),
        // connect and disconnect show just the button.
        if (type is TelegramBotDialogFragmentType.TelegramErrorDialog && type.title != null) {
            val title = TextView(context)
            title.setText(type.title)
            root.addView(title)
        }
        val action = Button(context)
        action.setText(android.R.string.ok)
        action.setOnClickListener(DispatchingClickListener(18, this, args))
        root.addView(action)
        return root
    }
}
