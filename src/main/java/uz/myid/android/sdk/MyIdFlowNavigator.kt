/*
 * Routes the screens of the MyId sign-in flow. Each override either swaps a fragment into the host
 * activity's support fragment manager, starts an activity, or hands an intent to the shared
 * NavResultWire under a string key and returns the result loader for that key. Only
 * openUserIdentification and openLiveness return a loader, and each one reads the same key it has
 * just stored. Language changes update both the injected AppLanguage and the app container's
 * locale holder.
 */
package uz.myid.android.sdk

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.util.Locale
import uz.gallenex.retail.ui.auth.fragments.seconddevice.ClientSecondDeviceArgs
import uz.gallenex.retail.ui.auth.fragments.seconddevice.ClientSecondDeviceFragment
import uz.gallenex.retail.ui.auth.fragments.seconddevice.NotClientSecondDeviceArgs
import uz.gallenex.retail.ui.auth.fragments.seconddevice.NotClientSecondDeviceFragment
import uz.gallenex.retail.ui.auth.liveness.LivenessActivity
import uz.gallenex.retail.ui.identification.RemoteIdentificationActivity
import uz.gallenex.retail.ui.identification.RemoteIdentificationEntryFlow
import uz.gallenex.retail.ui.identification.RemoteIdentificationFeatureParams
import uz.gallenex.retail.ui.main.MainActivity
import uz.anormobile.retail.R

class MyIdFlowNavigator(
    router: ScreenNavigator,
    private val navResultWire: NavResultWire,
    private val localeManager: AppLanguage,
) : MyIdFlowRouter {

    /**
     * Inside run, put and resultLoader are called on the wire, so the loader becomes the method's
     * return value.
     */
    override fun openUserIdentification(activity: FragmentActivity) = navResultWire.run {
        val intent = Intent(activity, RemoteIdentificationActivity::class.java).apply {
            // The feature params select the FullMyId entry flow of the identification activity.
            putExtra(
                "key_remote_identification_feature_params",
                RemoteIdentificationFeatureParams(RemoteIdentificationEntryFlow.FullMyId),
            )
        }
        val request = IdentificationNavRequest(intent)
        // The key given to put must match the key asked of resultLoader below, so change the two
        // strings together.
        put("user_identification", request)
        resultLoader<NavResult>("user_identification")
    }

    override fun showClientSecondDevice(
        activity: FragmentActivity,
        phoneNumber: String,
    ) {
        val supportFragmentManager = activity.supportFragmentManager
        UiUtils.switchFragment(
            supportFragmentManager,
            null,
            ClientSecondDeviceFragment().argument(ClientSecondDeviceArgs(phoneNumber)),
        )
    }

    /**
     * Forwards the launch context of the current activity to MainActivity: its action, its data
     * URI and its notification extras.
     */
    override fun openMainWithAuth(activity: FragmentActivity) {
        val intent = Intent(activity, MainActivity::class.java)
        intent.putExtra("auth", true)
        intent.action = activity.intent.action
        // When the extra is missing, openNotification defaults to false and notificationId
        // defaults to an empty string. The url extra is passed on as it is, so it may be null.
        intent.putExtra(
            "openNotification",
            activity.intent.extras?.getBoolean("openNotification") ?: false,
        )
        intent.putExtra(
            "notificationId",
            activity.intent.extras?.getString("notificationId") ?: "",
        )
        intent.putExtra("url", activity.intent.extras?.getString("url"))
        intent.data = activity.intent?.data
        activity.startActivity(intent)
        // Finishing here takes this activity off the back stack, so Back from MainActivity does
        // not return to it.
        activity.finish()
    }

    override fun showNotClientSecondDevice(
        activity: FragmentActivity,
        hash: String,
        phoneNumber: String,
    ) {
        val supportFragmentManager = activity.supportFragmentManager
        UiUtils.switchFragment(
            supportFragmentManager,
            null,
            NotClientSecondDeviceFragment().argument(NotClientSecondDeviceArgs(hash, phoneNumber)),
        )
    }

    /**
     * NEW_TASK together with CLEAR_TASK starts MainActivity as the root of a fresh task and clears
     * the activities already in that task. The activity is used only to build the intent's
     * component, while context starts it.
     */
    override fun openMainClearTask(
        context: Context,
        activity: FragmentActivity,
    ) {
        context.startActivity(
            Intent(activity, MainActivity::class.java).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
            ),
        )
    }

    override fun openLiveness(activity: FragmentActivity) = navResultWire.run {
        val intent = Intent(activity, LivenessActivity::class.java)
        // These fixed extras start liveness in its code-word, FORGET_KEY mode. The result comes
        // back under the "live_id" key.
        intent.putExtra("action", 101)
        intent.putExtra("FROM_CODE_WORD", 1)
        intent.putExtra("usageFlow", "FORGET_KEY")
        intent.putExtra("reqType", "codeWord")
        val livenessRequest = IntentHolder(intent)
        put("live_id", livenessRequest)
        resultLoader<NavResult>("live_id")
    }

    override fun changeLanguage(
        context: Context,
        language: String,
    ) {
        // The raw language string goes to localeManager, and the container's holder gets a Locale
        // built from that same string.
        val locale = Locale(language)
        localeManager.apply(context, language)
        AppContainer.getContainer().localeHolder().setLocale(locale)
    }

    override fun showEmulatorNotSupported(activity: FragmentActivity) {
        val supportFragmentManager = activity.supportFragmentManager
        // A bare Fragment inflated straight from the layout is shown without animation and is
        // added to the back stack.
        UiUtils.openFragment(
            supportFragmentManager,
            Fragment(R.layout.emulator_not_supported),
            animate = false,
            addToBackStack = true,
        )
    }

    override fun showSecurityWarning(activity: FragmentActivity) {
        val supportFragmentManager = activity.supportFragmentManager
        UiUtils.openFragment(
            supportFragmentManager,
            ChangeCodeResultFragment(),
            animate = true,
            addToBackStack = true,
        )
    }
}
