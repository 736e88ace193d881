/*
 * Handles clicks for several screens by switching on an integer action code, casting the stored
 * target to the fragment type that code expects and then running one navigation step. Steps
 * include opening chat, opening the camera, dismissing a dialog, replacing the current screen,
 * showing a dialog, going back or finishing the activity.
 */
package uz.myid.android.sdk

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.core.content.ContextCompat

import java.util.Locale

import kotlin.jvm.internal.Ref

import legacy.ru.webim.android.demo.client.WebimChatActivity

import uz.gallenex.retail.ui.deposit.DepositsActivity
import uz.gallenex.retail.ui.main.MainActivity
import uz.gallenex.retail.ui.main.fragments.masterexchange.MasterExchangeFragment
import uz.anormobile.retail.R

internal class ActionClickListener5(
    private val target: Any,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Codes not listed here do nothing. If the target's type does not match its code, the cast
        // throws at click time rather than when the listener is built.
        when (action) {
            2 -> (target as SupportFragment).run {
                Intent(requireActivity(), WebimChatActivity::class.java).apply {
                    putExtra("lang_code", LanguageSettings.appLang)
                    startActivity(this)
                    // This is called after startActivity so that the slide animation applies to
                    // the transition just started.
                    requireActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
                }
            }
            3 -> (target as FaceCameraFragment).run {
                navigator.openCamera()
            }
            20 -> (target as LifehackDialogFragment).run {
                dismiss()
            }
            23 -> (target as InputCardFragment).run {
                // The event is posted before the fragment is replaced, so it goes out even if the
                // replace fails.
                AppContainer.holder().eventBus().post(MoneySendScreen())
                requireActivity().supportFragmentManager.replaceFragment(
                    AvailableCountriesFragment(),
                    true,
                    true
                )
            }
            27 -> (target as NewsFragment).run {
                SoonContactFragment().show(requireActivity().supportFragmentManager, "fullNotification")
            }
            10 -> (target as BaseMainFragment).run {
                // BaseMainFragment's back is navigateBack.
                navigateBack()
            }
            12 -> (target as AddWalletErrorFragment).run {
                // The two activity checks are independent, so an activity of neither type leaves
                // this click with no effect.
                if (requireActivity() is MainActivity) {
                    val manager = requireActivity().supportFragmentManager
                    if (manager.backStackEntryCount > 0) {
                        manager.popBackStack()
                    }
                }
                if (requireActivity() is DepositsActivity) {
                    (requireActivity() as DepositsActivity).finishWithResult(true)
                }
            }
        }
    }
}
