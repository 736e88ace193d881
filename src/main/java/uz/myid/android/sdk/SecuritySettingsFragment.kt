/*
 * Drives the security settings screen: it binds the layout, restores the fingerprint switch and
 * cooldown seekbar from preferences, and routes row clicks through navigator. SecurityViewModel
 * supplies security state, bot status, update and error flows, and each is collected in the view
 * lifecycle scope so collection stops with the view. Identity checks return through
 * activityResultLauncher, where pendingAction selects the follow-up, either a codeword change or
 * trusted device removal. Actions that may arrive while the fragment is paused wait in doOnResume
 * until it resumes. The Telegram bot section is shown and wired only when the view model enables
 * that feature.
 */
package uz.myid.android.sdk

import android.app.Activity.RESULT_OK
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricManager
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.main.fragments.profile.sub.security.SecurityViewModel
import uz.gallenex.retail.ui.main.fragments.profile.sub.security.AppRoutes
import uz.gallenex.retail.ui.main.fragments.profile.sub.security.Dispatcher
import uz.gallenex.retail.ui.main.fragments.profile.sub.security.Screen
import uz.gallenex.retail.ui.main.fragments.profile.sub.security.SecurityState
import uz.gallenex.retail.ui.main.fragments.profile.sub.security.TouchID
import uz.gallenex.retail.ui.main.fragments.profile.sub.security.TrustedDevices
import uz.gallenex.retail.ui.main.fragments.profile.telegram.otp.ui.fragment.TelegramBotDialogFragment
import uz.anormobile.retail.R

/**
 * Implements CodewordListener so that CodewordChangeDialog, shown with this fragment as its
 * listener, can call onCodewordChanged.
 */
class SecuritySettingsFragment : BaseFragment(R.layout.settings_security), CodewordChangeDialog.CodewordListener {

    private val viewModel by viewModels<SecurityViewModel>()
    lateinit var binding: FragmentSecuritySettingsBinding
    /**
     * Holds the CheckType name whose follow-up runs when the check returns OK. It is null when
     * nothing is waiting.
     */
    private var pendingAction: String? = null
    /**
     * Holds the seekbar value in seconds. It is 30 until read from PREF_COOLDOWN in onViewCreated,
     * and it is written back on each user drag.
     */
    private var cooldownSeconds = 30
    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment is started.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            val data = result.data
            // Read whatever the result code is, but used only in the failure branch.
            val liveness = data?.getStringExtra("data")
            if (result.resultCode == RESULT_OK && data != null) {
                // The names are compared as strings, so a null or unmatched pendingAction does
                // nothing.
                when (pendingAction) {
                    CheckType.codeWord.name -> changeCodeWord()
                    CheckType.trustedDevices.name -> deleteDeviceFromTrusted()
                }
                // Cleared only after success, so a failed or cancelled check leaves the action
                // set.
                pendingAction = null
            } else {
                // On failure, only text containing UNSUCCESSFUL is shown. A cancel that returns no
                // data shows nothing.
                if (liveness != null && liveness.contains("UNSUCCESSFUL")) {
                    liveness.showMessage()
                }
            }
        }

    private val otherActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            val data = result.data
            if (result.resultCode == RESULT_OK && data != null) {
                AppContainer.instance.inAppUpdateManager.onActivityResult(
                    requestCode = 11,
                    resultCode = result.resultCode,
                    requireActivity(),
                )
            }
        }

    /**
     * Order matters here. Binding is set first because every later step reads it. Saved values are
     * applied before the listeners are attached, so restoring them does not trigger the save or
     * fingerprint logic.
     */
    override fun onViewCreated(view: View) {
        binding = FragmentSecuritySettingsBinding.bind(view)
        val biometricManager = BiometricManager.from(requireContext())
        with(binding) {
            val isFingerprint =
                dependencies.preferences.getBoolean("pref_user_fingerprint", true)
            switchTouchID.isChecked = isFingerprint
            // Example: with no saved value, both the bar and the label show 30, with the label
            // reading "30" plus the short-second string.
            cooldownSeconds = dependencies.preferences.getInt("PREF_COOLDOWN", 30)
            seekBarTimer.progress = cooldownSeconds
            text2.text = "$cooldownSeconds ${getString(R.string.second_short)}"
        }

        // Load is requested first, then collector subscribes in the view scope.
        viewModel.loadSecurityState()
        collector()

        with(binding) {
            linearChangeCodeword.setOnClickListener { showCodewordDialog() }
            linearChangePhone.setOnClickListener { showActivation() }
            linearChangePin.setOnClickListener { navigator.navigate(Screen.ChangePassword) }
            linearClearCache.setOnClickListener { onClearCache() }
            linearOTPforDeposit.setOnClickListener { navigator.navigate(Screen.SmsDeposit) }
            linearPasswords.setOnClickListener { navigator.navigate(Screen.ChangePasswordSign) }
            linearTrustedDevices.setOnClickListener { navigator.navigate(TrustedDevices) }
            linearTouchID.setOnClickListener { navigator.navigate(TouchID) }
            imageViewBack.setOnClickListener { navigator.navigateBack() }
            imageView.setOnClickListener { navigator.navigateBack() }
        }
        // Observed with the view as owner, so it ends with the view; openSurvey gets each
        // role change.
        dependencies.roleChanges.observe(viewLifecycleOwner) {
            openSurvey(it)
        }

        // Attached after the initial isChecked, so restoring the saved value does not call
        // enableDisableFingerprint. The call is skipped when the host is not a BaseActivity.
        binding.switchTouchID.setOnCheckedChangeListener { _, isChecked ->
            (requireActivity() as? BaseActivity)?.enableDisableFingerprint(isChecked)
        }

        // Hides the Touch ID row only when biometric hardware is missing or unavailable. Other
        // results, such as no enrolled biometrics, keep the layout's visibility.
        when (biometricManager.canAuthenticate()) {
            BiometricManager.BIOMETRIC_SUCCESS -> binding.linearTouchID.visibility = View.VISIBLE

            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE,
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE,
            -> binding.linearTouchID.visibility = View.GONE

            else -> Unit
        }

        binding.seekBarTimer.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, p1: Int, p2: Boolean) {
                // p2 is the fromUser flag, so programmatic progress changes are never saved.
                // Example: dragging to 45 stores 45 in PREF_COOLDOWN and sets the label to 45.
                if (p2 && seekBar != null) {
                    cooldownSeconds = p1
                    binding.text2.text = "$cooldownSeconds ${getString(R.string.second_short)}"
                    // apply commits the edit in memory and writes it to disk asynchronously.
                    dependencies.preferences.edit().putInt("PREF_COOLDOWN", cooldownSeconds).apply()
                }
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {}

            override fun onStopTrackingTouch(p0: SeekBar?) {}
        })

        // When the feature is off, the only bot-related step is hiding the toggle.
        if (viewModel.isBotFeatureEnabled) {
            binding.telegramOtpBotToggle.isVisible = true

            with(binding) {
                // Read once to set the initial UI. If the value is null, the switch stays off and
                // the number section is hidden.
                val currentBotState =
                    viewModel.botStatusState.liveData.value

                telegramOtpBotSwitch.isChecked = currentBotState is ChatLinkState.EnabledState

                // Only an IdentifiedChatLink shows the number section. A null name leaves the old
                // text in place.
                if (currentBotState !is IdentifiedChatLink) {
                    telegramOtpBotNumberSection.isVisible = false
                } else {
                    telegramOtpBotNumberSection.isVisible = true
                    val accountNumber = currentBotState.getName()
                    if (accountNumber != null) {
                        telegramOtpBotAccountNumber.text = "+$accountNumber"
                    }
                }
            }

            // Tapping the number forces the switch on before opening the binding route.
            binding.telegramOtpBotNumberSection.setOnClickListener {
                binding.telegramOtpBotSwitch.isChecked = true
                val screen = AppRoutes.SecuritySettingsFlow.TelegramBinding {}
                navigator.navigate(screen)
            }

            // Later bot states refresh only the number text. They never change the switch or the
            // section's visibility.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.botStatusState.collect {
                    (it as? IdentifiedChatLink)?.getName()?.let { accountNumber ->
                        binding.telegramOtpBotAccountNumber.text = "+$accountNumber"
                    }
                }
            }

            // Requests the opposite of the switch's current state. The switch itself changes only
            // when updateFlow emits.
            binding.telegramOtpBotToggle.setOnClickListener {
                viewModel.launch(
                    Dispatcher.Initiator.SetBotStatus(
                        status = !binding.telegramOtpBotSwitch.isChecked,
                    )
                )
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.updateFlow.collect {
                    binding.telegramOtpBotSwitch.isChecked = it
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.errorFlow.collect {
                    it.showMessage()
                }
            }

            // Keyed by the dialog's simple class name and tied to the view lifecycle. Bundles
            // without REQUEST_KEY are ignored.
            childFragmentManager
                .setFragmentResultListener(
                    TelegramBotDialogFragment::class.java.simpleName,
                    viewLifecycleOwner,
                ) { _, bundle ->
                    if (bundle.containsKey(
                            TelegramBotDialogFragment.REQUEST_KEY,
                        )
                    ) {
                        val needToBind =
                            bundle.getBoolean(TelegramBotDialogFragment.REQUEST_KEY)
                        binding.telegramOtpBotSwitch.isChecked = needToBind
                        // False pops the dialog's named entry and everything above it from the
                        // child back stack. True opens the binding route instead.
                        if (!needToBind) {
                            childFragmentManager.popBackStack(
                                TelegramBotDialogFragment::class.java.simpleName,
                                FragmentManager.POP_BACK_STACK_INCLUSIVE
                            )
                        } else {
                            navigator.navigate(
                                AppRoutes.SecuritySettingsFlow.TelegramBinding {},
                            )
                        }
                    }
                }
        } else {
            binding.telegramOtpBotToggle.isVisible = false
        }
    }

    /**
     * Load is ignored. OpenActivation goes through doOnResume, so its navigation waits until the
     * fragment is resumed.
     */
    private fun collector() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.securityState.collect {
                when (it) {
                    is SecurityState.Load -> {}
                    is SecurityState.OpenActivation -> navigateToActivation(it.phone)
                    is SecurityState.SelectScreen -> navigateToScreen(it)
                    is SecurityState.Message -> it.text.showMessage()
                }
            }
        }
    }

    private fun navigateToActivation(phone: String) = doOnResume {
        navigator.navigate(Screen.Activation(phone))
    }

    private fun showCodewordDialog() {
        CodewordChangeDialog.show(childFragmentManager, this)
    }

    /**
     * Once resumed, this clears the cache, reloads the locale for the saved language, shows a
     * toast, and then goes back after a 100 ms delay on the main looper.
     */
    private fun onClearCache() {
        CacheBottomSheet.getInstance {
            doOnResume {
                dependencies.simpleCacheManager.clearCache()
                this@SecuritySettingsFragment.dependencies.localeProvider
                    .fetchLocale(this@SecuritySettingsFragment.dependencies.preferences.language)
                getString(R.string.cache_was_cleared).showMessage()
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        navigator.navigateBack()
                    }, 100
                )
            }
        }.show(childFragmentManager, CacheBottomSheet.TAG)
    }

    /**
     * The sheet is shown only once the fragment is resumed. Its callback passes the value it
     * returns to the Activation screen.
     */
    private fun showActivation() {
        doOnResume {
            ActivateNumberFragment.getInstance {
                navigator.navigate(Screen.Activation(it))
            }.show(childFragmentManager, ActivateNumberFragment.TAG)
        }
    }

    override fun onCodewordChanged() {
        val checkType = CheckType.codeWord
        // Replaces the previous observer on each call, scoped to the fragment, so repeated codeword
        // changes keep a single observer.
        dependencies.identificationState.removeObservers(this)
        // Each emission sets pendingAction before check runs, so an OK result arriving through
        // activityResultLauncher calls changeCodeWord.
        dependencies.identificationState.observe(this) {
            pendingAction = checkType.name
            checkType.check(activityResultLauncher, it) {
                changeCodeWord()
            }
        }
    }

    /**
     * Runs on every start, so the bot status is reloaded, for example after returning from the
     * binding screen.
     */
    override fun onStart() {
        super.onStart()
        if (viewModel.isBotFeatureEnabled) {
            viewModel.loadBotStatus()
        }
    }

    /** Runs the block now if the screen is resumed, else once it next resumes. */
    private fun doOnResume(block: () -> Unit) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            block()
        } else {
            // The observer removes itself before running, so the block runs once. If the fragment
            // is destroyed before resuming, the block never runs.
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    owner.lifecycle.removeObserver(this)
                    block()
                }
            })
        }
    }

    private fun String.showMessage() {
        Toast.makeText(requireContext(), this, Toast.LENGTH_SHORT).show()
    }
}
