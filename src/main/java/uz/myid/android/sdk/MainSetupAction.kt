/*
 * Runs once the login state is known. A logged-in user gets the main screen built, with a one-time
 * onboarding, dynamic-link and shortcut handling, and the first data loads; anyone else is sent to
 * authentication and this activity is finished. All work goes through the given MainActivity, its
 * view model, binding and fragment manager. The pager adapter and the tab helper must be set
 * before the tab loop, since that loop reads activity.tabHelper and clicks the first tab to select
 * it.
 */
package uz.myid.android.sdk

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import uz.gallenex.feature.onboarding.flow.args.DailyBankingOnboardingArgument
import uz.gallenex.feature.onboarding.flow.args.OnboardingFlowArgument
import uz.gallenex.retail.ui.auth.AuthenticationActivity
import uz.gallenex.retail.ui.main.MainActivity
import timber.log.Timber
import uz.anormobile.retail.R

/**
 * Sets up the main screen when the user is logged in, otherwise opens authentication.
 */
class MainSetupAction(private val activity: MainActivity) : (Boolean) -> Unit {

    override fun invoke(authenticated: Boolean) {
        if (authenticated) {
            val viewModel = activity.viewModel
            val featureConfig = AppContainer.getContainer().featureFlags()
            val firstStepEnabled = featureConfig.getFeature(DailyBankingFirstStepFeature).value
            val thirdStepEnabled = featureConfig.getFeature(DailyBankingThirdStepFeature).value
            val secondStepEnabled = featureConfig.getFeature(DailyBankingSecondStepFeature).value
            val dailyBankingArgument = DailyBankingOnboardingArgument(firstStepEnabled, secondStepEnabled, thirdStepEnabled)
            // The onboarding flow is shown only once
            val onboardingArgument = if (featureConfig.getFeature(OnboardingFlowFeature).value &&
                (firstStepEnabled || thirdStepEnabled || secondStepEnabled) &&
                listOf(AppConstants.ROLE_FULL_CLIENT, AppConstants.ROLE_ONLINE_CLIENT)
                    .contains(viewModel.sessionData.userRole) &&
                viewModel.sharedPreferences.getBoolean("pref_onboarding_showing", true)
            ) {
                // Onboarding needs the global flag, at least one enabled step, a full or online
                // client role, and the preference still true (a missing value counts as true). The
                // preference is cleared as soon as the argument is built, so later launches skip
                // onboarding even if this flow is never finished.
                viewModel.sharedPreferences.edit().putBoolean("pref_onboarding_showing", false).apply()
                OnboardingFlowArgument(dailyBankingArgument)
            } else {
                null
            }
            if (onboardingArgument != null) {
                val onboarding = OnboardingFlowFragment()
                // The argument is stored under the class name of OnboardingFlowArgument as its
                // bundle key.
                onboarding.arguments = Bundle().apply { putParcelable(OnboardingFlowArgument::class.java.name, onboardingArgument) }
                UiUtils.openFragment(activity.supportFragmentManager, onboarding, true, true)
            }

            // getString is typed as nullable, so the elvis on the next line keeps authPhoneNumber
            // non-null; a missing key and a null value both end as NOT_AVAILABLE.
            val phoneNumber = activity.viewModel.sharedPreferences.getString("AUTH_PHONE_NUMBER", "NOT_AVAILABLE")
            activity.viewModel.authPhoneNumber = phoneNumber ?: "NOT_AVAILABLE"

            // Keeps one page on each side of the current one alive in the pager.
            activity.binding.viewPager.offscreenPageLimit = 1
            activity.binding.viewPager.adapter = activity.MainPagerAdapter(activity.supportFragmentManager)
            activity.binding.viewPager.addOnPageChangeListener(MainTabPageChangeListener(activity))
            fadeIn(400L, activity.binding.tabIndicator)
            activity.tabHelper = TabHelper(activity, activity.binding.linearTabView, TabSelectListener(activity))

            // Builds one tab per title and pairs it with the icon at the same index, so tabIcons
            // must be at least as long as tabTitles.
            activity.viewModel.tabTitles.forEachIndexed { index, titleRes ->
                val tabHelper = activity.tabHelper
                val iconRes = activity.viewModel.tabIcons[index]
                val context = tabHelper.context
                val container = tabHelper.container
                val view = LayoutInflater.from(context).inflate(R.layout.item_tab, container, false)
                val holder = TabHelper.TabViewHolder(context, view)
                view.setOnClickListener { tabHelper.selectTab(holder) }
                val title = context.getString(titleRes)
                // tabCount is read before it is incremented below, so positions run 0, 1, 2 and
                // are stored as the title tag.
                val position = tabHelper.tabCount
                holder.icon.setImageResource(iconRes)
                holder.title.text = title
                holder.title.tag = position
                container.addView(view)
                // The first tab starts selected
                if (tabHelper.tabCount == 0) {
                    // tabCount is 0 only on the first pass, so only the first tab is clicked,
                    // which calls selectTab on its holder.
                    view.performClick()
                }
                tabHelper.tabCount++
            }

            // change width of selected tab area by menu
            val pxWidth = Resources.getSystem().displayMetrics.widthPixels / activity.viewModel.tabTitles.size
            val pxHeight = 3.dpToPx()
            val lp = ConstraintLayout.LayoutParams(pxWidth, pxHeight)
            activity.binding.tabIndicator.layoutParams = lp

            // The listeners are bound to the activity, so their callbacks follow its lifecycle.
            Firebase.dynamicLinks
                .getDynamicLink(activity.intent)
                .addOnSuccessListener(activity, OnSuccessListener(DynamicLinkHandler(activity)))
                .addOnFailureListener(activity, DynamicLinkFailureListener())

            // The launch intent's action picks at most one shortcut screen, and an action that
            // matches none opens nothing extra.
            when {
                activity.intent.action == AppConstants.SHORTCUT_TRANSFERS -> {
                    UiUtils.openFragment(activity.supportFragmentManager, QrCardFragment(), true, true)
                }
                activity.intent.action == AppConstants.SHORTCUT_MY_NUMBER -> {
                    UiUtils.openFragment(activity.supportFragmentManager, CameraScreen.newInstance(), true, true)
                }
                activity.intent.action == AppConstants.SHORTCUT_REQUEST_MONEY -> {
                    UiUtils.openFragment(activity.supportFragmentManager, RequestMoneyFragment(), true, true)
                }
                activity.intent.action == AppConstants.SHORTCUT_HUMO_PAY -> {
                    // On a device reported as rooted, HumoPay is not opened and a custom alert
                    // appears in its place.
                    if (!DeviceRootCheck.isDeviceRooted()) {
                        UiUtils.openFragment(activity.supportFragmentManager, HumoPayFragment(), true, true)
                    } else {
                        val dialog = AlertDialog.Builder(activity, R.style.customDialog)
                            .setView(R.layout.dialog_custom_alert)
                            .create()
                        // The shared DialogState flag stops a second alert from showing while one
                        // is up, but the cancel listener and contents below are set either way.
                        if (!DialogState.isShowing) {
                            DialogState.isShowing = true
                            dialog.show()
                        }
                        dialog.setOnCancelListener(DialogCancelListener())
                        dialog.setDialogIcon(R.drawable.cross_mark)
                        dialog.setDialogTitle(activity.getString(R.string.title_root_dialog))
                        dialog.setDialogMessage(activity.getString(R.string.message_root_dialog))
                        dialog.setDialogButton(activity.getString(R.string.to_close))
                    }
                }
                activity.intent.action == AppConstants.SHORTCUT_QR_SCANNER -> {
                    // The QR shortcut goes through the activity's permission request instead of
                    // opening a fragment directly.
                    activity.requireQRPermission()
                }
            }

            Timber.e(getFirebaseUUID(activity).toString())

            // Profile sync, recipient and card loads and token sync start only after the tabs and
            // shortcuts are set up.
            activity.viewModel.syncProfiles()

            activity.viewModel.loadRecipients()
            activity.viewModel.loadCards()

            activity.viewModel.syncFirebaseToken()
        } else {
            // user is not logged in, open authentication
            val myIntent = Intent(activity, AuthenticationActivity::class.java)
            // Marks the entry point as LogOut for AuthenticationActivity.
            myIntent.putExtra(
                "auth_activity_key_entry_point", "LogOut"
            )
            activity.startActivity(myIntent)
            // Finishing removes MainActivity, so going back from authentication does not return to
            // it.
            activity.finish()
        }
    }
}
