/*
 * Opens one of two dialogs for a SecuritySettingsFragment click, chosen by clickType: 0 shows
 * PinCodeDialog with a ChequeDialogOpener listener on the activity's fragment manager, and any
 * other value shows the Telegram disconnect dialog on the fragment's child fragment manager.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import uz.gallenex.retail.ui.main.fragments.profile.telegram.otp.ui.fragment.TelegramBotDialogFragment
import uz.gallenex.retail.ui.main.fragments.profile.telegram.otp.ui.fragment.TelegramBotDialogFragmentArgs
import uz.gallenex.retail.ui.main.fragments.profile.telegram.otp.ui.fragment.TelegramBotDialogFragmentType

class FragmentClickListener2(
    val fragment: SecuritySettingsFragment,
    val clickType: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (clickType == 0) {
            val bundle = Bundle()
            // The dialog receives keepIcon set to true through its arguments bundle.
            bundle.putBoolean(
                "keepIcon",
                true
            )

            val pinCodeDialog = PinCodeDialog()
            pinCodeDialog.arguments = bundle
            pinCodeDialog.listener =
                ChequeDialogOpener(fragment)
            // requireActivity throws IllegalStateException if the fragment is not attached to an
            // activity when the click arrives.
            pinCodeDialog.show(
                fragment.requireActivity().supportFragmentManager,
                PinCodeDialog::class.simpleName
            )

        } else {
            val args = TelegramBotDialogFragmentArgs(
                type = TelegramBotDialogFragmentType.TelegramDisconnectDialog
            )

            val telegramBotDialogFragment = TelegramBotDialogFragment()
            telegramBotDialogFragment.setParcelableArgument(args)
            telegramBotDialogFragment.show(
                fragment.childFragmentManager,
                TelegramBotDialogFragment::class.java.simpleName
            )
        }
    }
}
