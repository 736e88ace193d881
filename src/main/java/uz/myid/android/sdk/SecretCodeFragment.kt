/*
 * Screen for entering a four-character secret code. Observable flags are bound into the
 * data-binding layout, and Confirm is enabled only for four characters with no error shown. A
 * valid code goes to CheckSecretViewModel.auth, and the screen reacts to that model's user and
 * error streams. The AuthViewModel is shared with the activity. onViewCreated must run first
 * because it sets the lateinit binding and both view models used by every other method.
 */
package uz.myid.android.sdk

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.addTextChangedListener
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModelProvider
import uz.gallenex.retail.ui.auth.AuthViewModel
import uz.gallenex.retail.ui.auth.fragments.secretCode.CheckSecretViewModel
import uz.anormobile.retail.R

class SecretCodeFragment : BaseFragment8() {

    companion object {
        /**
         * Fetched from AppContainer on each access rather than stored.
         */
        val serviceLocator: AnalyticsManager
            get() = AppContainer.get().analytics()
    }

    lateinit var binding: AuthSecretCodeBinding
    lateinit var authViewModel: AuthViewModel
    lateinit var viewModel: CheckSecretViewModel

    val isLoading: ObservableBoolean = ObservableBoolean(false)
    val isButtonEnabled = ObservableBoolean(false)
    val isError = ObservableBoolean(false)
    val isCodeVisible = ObservableBoolean(false)

    val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback { result ->
        })

    override fun onViewCreated(view: View) {
        binding = AuthSecretCodeBinding.bind(view)
        // The auth model is activity-scoped, so its state is shared with AuthActivity; the check
        // model belongs to this fragment only.
        authViewModel = ViewModelProvider(requireActivity()).get(AuthViewModel::class.java)
        viewModel = ViewModelProvider(this).get(CheckSecretViewModel::class.java)
        binding.isLoading = isLoading
        binding.isButtonEnabled = isButtonEnabled
        binding.isError = isError
        binding.isCodeVisible = isCodeVisible

        binding.ibHideShowSecretCode.setOnClickListener { isCodeVisible.set(!isCodeVisible.get()); }
        binding.tvForgetSecret.setOnClickListener {
            // Restarts AuthActivity in forget mode, with CLEAR_TOP added to the intent's existing
            // flags.
            this@SecretCodeFragment.startActivity(
                Intent(
                    this@SecretCodeFragment.requireContext(), AuthActivity::class.java
                ).apply { putExtra(Extras.ARG_IS_FORGET, true); flags = flags or Intent.FLAG_ACTIVITY_CLEAR_TOP })
        }
        binding.etSecretCode.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // A press counts as a tap on the trailing icon when its X lies inside the
                // right padding area; returning true consumes it so the field does not take focus.
                if (event.x >= binding.etSecretCode.width - binding.etSecretCode.totalPaddingRight) {
                    openSettings()
                    return@setOnTouchListener true
                }
            }
            false
        }
        binding.tvToolbarTitle.text = getString(R.string.secret_code)
        binding.btnToolbarBack.visibility = View.VISIBLE
        binding.btnToolbarBack.setOnClickListener { activity?.onBackPressed() }
        // The error is reset before the button state is computed. With an error shown, typing the
        // fourth character clears it and enables Confirm; at three characters the error stays and
        // Confirm stays off.
        binding.etSecretCode.addTextChangedListener { p0 ->
            resetColorIfError()
            isButtonEnabled.set(!isError.get() && p0.toString().length == 4)
        }
        binding.btnSecretConfirm.setOnClickListener {
            hideKeyboard(binding.etSecretCode)
            checkSecretCodeAndFinish()
        }
        viewModel.user.observe(viewLifecycleOwner, ::onViewCreatedTokenSecretCodeSuccess)
        // Any error from the check model starts the forced-update screen; isLoading is not reset
        // on this path.
        viewModel.onError.observe(viewLifecycleOwner) { startUpdateForceActivity() }
        authViewModel.onError.observe(viewLifecycleOwner, ::authViewModelOnError)
    }

    /**
     * Only toggles isCodeVisible, the same effect as the hide/show button.
     */
    private fun openSettings() {
        isCodeVisible.set(!isCodeVisible.get())
    }

    private fun checkSecretCodeAndFinish() {
        val authSecret = binding.etSecretCode.getString()
        // Wrong length shows the error and logs PageLoad without calling auth. A four-character
        // input whose pin is null shows the error too.
        if (authSecret.length != 4) {
            showErrorIfError()
            serviceLocator.logEvent(PageLoad())
            return
        }
        authSecret.pin?.let {
            serviceLocator.logEvent(CodewordScreen())
            isLoading.set(true)
            viewModel.auth(it)
        } ?: run {
            showErrorIfError()
        }
    }

    private fun authViewModelOnError(it: String){
        showServerErrorToast(it)
        isLoading.set(false)
    }

    /**
     * A null authenticator only stops this screen's loading. A non-null one also clears the shared
     * loading flag and starts the flow when the host is AuthActivity.
     */
    private fun onViewCreatedTokenSecretCodeSuccess(authenticator: Authenticator?){
        authenticator ?: run { isLoading.set(false); return }
        authViewModel.isLoading.set(false)
        isLoading.set(false)
        (activity as? AuthActivity)?.startFlow()
    }

    private fun showErrorIfError() {
        isError.set(true)
        (activity as? AuthActivity)?.showSnackbarOff(message = getString(R.string.password_matching))
    }

    /**
     * The error flag clears only once at least four characters are present.
     */
    private fun resetColorIfError() {
        if (binding.etSecretCode.getString().length >= 4 && isError.get()) {
            isError.set(false)
        }
    }

    /**
     * Resets the spinner on each return and logs both screen events.
     */
    override fun onResume() {
        super.onResume()
        isLoading.set(false)
        serviceLocator.logEvent(PageLoad())
        serviceLocator.logEvent(CodewordScreen())
    }
}
