package uz.myid.android.sdk

import android.content.Context
import androidx.fragment.app.FragmentActivity

/**
 * The sign-in flow's steps that leave the flow's own screens: identification and liveness, the
 * second-device screens, the main screen and the app language.
 */
interface MyIdFlowRouter {
    fun openUserIdentification(activity: FragmentActivity): ResultLoader<NavResult>

    fun showClientSecondDevice(activity: FragmentActivity, phoneNumber: String)

    fun openMainWithAuth(activity: FragmentActivity)

    fun showNotClientSecondDevice(activity: FragmentActivity, hash: String, phoneNumber: String)

    fun openMainClearTask(context: Context, activity: FragmentActivity)

    fun openLiveness(activity: FragmentActivity): ResultLoader<NavResult>

    fun changeLanguage(context: Context, language: String)

    fun showEmulatorNotSupported(activity: FragmentActivity)

    fun showSecurityWarning(activity: FragmentActivity)
}
