/*
 * Handles two clicks on the security settings screen, chosen by action: 0 clears the cache through
 * the main view model and confirms with a short snackbar; any other value opens the Telegram
 * connect dialog while the bot status is still NewState, and otherwise asks the view model to
 * update the bot status.
 */
package uz.myid.android.sdk

import android.view.View
import com.google.android.material.snackbar.Snackbar
import uz.gallenex.retail.ui.main.fragments.profile.telegram.otp.ui.fragment.TelegramBotDialogFragment
import uz.gallenex.retail.ui.main.fragments.profile.telegram.otp.ui.fragment.TelegramBotDialogFragmentArgs
import uz.gallenex.retail.ui.main.fragments.profile.telegram.otp.ui.fragment.TelegramBotDialogFragmentType
import uz.anormobile.retail.R

class FragmentClickListener(val fragment: SecuritySettingsFragment, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                fragment.mainViewModel.clearCache()
                Snackbar.make(
                    fragment.binding.root,
                    fragment.getString(R.string.cache_cleared),
                    Snackbar.LENGTH_SHORT
                ).show()
            }
            else -> {
                fragment.viewModel.run {
                    if (botStatusState.value is ChatLinkState.NewState) {
                        TelegramBotDialogFragment().apply {
                            val args = TelegramBotDialogFragmentArgs(
                                TelegramBotDialogFragmentType.TelegramConnectDialog
                            )
                            // The dialog gets its connect type as a parcelable argument before
                            // show attaches it to the fragment's child fragment manager, tagged
                            // with the class's simple name.
                            setParcelableArgument(args)
                        }.show(
                            fragment.childFragmentManager,
                            TelegramBotDialogFragment::class.java.simpleName
                        )
                    }else {
                        updateTelegramBotStatus()
                    }
                }
            }
        }
    }
}
