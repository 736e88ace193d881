/*
 * Drives transfer-contact screen navigation inside one FragmentActivity. Each show method opens
 * its fragment through UiUtils with a back stack entry and shared animations, passing flow and
 * source screen strings as arguments, so a screen can be left with back or all of them cleared
 * with popToRoot.
 */
package uz.myid.android.sdk

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import legacy.feature.transfercontact.api.models.TransferContactModel.Cheque

class TransferContactNavigator(
    val activity: FragmentActivity,
    private val router: ScreenNavigator,
) : ContactAdapter {

    fun popToRoot() {
        activity.supportFragmentManager.run {
            if (backStackEntryCount > 0) {
                // Popping to the first entry's id with flags 0 keeps that entry and removes
                // everything above it; an empty back stack is left alone.
                popBackStack(getBackStackEntryAt(0).id, 0)
            }
        }
    }

    fun showTransferFailure(
        message: String,
        flow: String?,
        screenFrom: String?
    ) {
        UiUtils.openFragment(
            supportFragmentManager = activity.supportFragmentManager,
            fragment = TransferContactFailureFragment().apply {
                arguments = BundleBuilder.create(
                    "TransferContactFailure.message" to message,
                    "flow" to flow,
                    "screen_from" to screenFrom
                )
            },
            addToBackStack = true,
            withSharedAnimations = true
        )
    }

    fun showContactScreen(flow: String?) {
        UiUtils.openFragment(
            supportFragmentManager = activity.supportFragmentManager,
            fragment = TransactionContactFragment().apply {
                // The contact fragment gets this navigator's router set directly, and its source
                // screen is always "Contact", whatever the caller's screen.
                router = this@TransferContactNavigator.router
                arguments = Bundle().apply {
                    putString("flow", flow)
                    putString("screen_from", "Contact")
                }
            },
            addToBackStack = true,
            withSharedAnimations = true
        )
    }

    fun showChequeScreen(arg: Cheque, flow: String?, screenFrom: String?) {
        UiUtils.openFragment(
            supportFragmentManager = activity.supportFragmentManager,
            fragment = ChequeFragment4().apply {
                arguments = BundleBuilder.create(
                    "arg" to arg,
                    "flow" to flow,
                    "screen_from" to screenFrom
                )
            },
            addToBackStack = true,
            withSharedAnimations = true
        )
    }
}
