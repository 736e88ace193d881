/*
 * Fragment where the user enters a new codeword and submits it together with a pinfl and hashcode.
 * onViewCreated reads the arguments, wires the input and buttons, and observes the view model's
 * result, loading and success streams. Continue sends the typed text to ChangeCodewordViewModel. A
 * success event opens a confirmation dialog, and closing that dialog picks the next screen from
 * the stored login flag.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import uz.gallenex.retail.databinding.FragmentChangeCodewordBinding
import uz.gallenex.retail.ui.auth.AuthViewModel
import uz.gallenex.retail.ui.main.fragments.profile.sub.codeword.ChangeCodewordViewModel
import uz.anormobile.retail.R

class ChangeCodewordFragment : BaseFragment(R.layout.fragment_change_codeword) {

    /**
     * Set from the fragment arguments; when null, onContinue uses the stored userPINFL instead.
     */
    private var pinfl: String? = null
    private var hashcode: String? = null
    private val binding by viewBinding(FragmentChangeCodewordBinding::bind)

    private val codewordViewModel by viewModels<ChangeCodewordViewModel>()
    private val authViewModel by viewModels<AuthViewModel>()

    private val pinflKey = "pinfl_key"
    private val hashcodeKey = "hashcode_key"

    override fun onViewCreated(view: View) {
        initArgs()
        initListener()

        // Result and success arrive through EventObserver, while the loading state is observed
        // directly on each value.
        codewordViewModel.codewordResultLive.observe(viewLifecycleOwner, EventObserver(::handleCodewordResult))
        codewordViewModel.loadingStateLive.observe(viewLifecycleOwner) { handleLoadingState(it) }
        codewordViewModel.successEventLive.observe(viewLifecycleOwner, EventObserver(::checkLoginHistory))

    }

    private fun initListener() {
        // Continue starts disabled; no line in this fragment enables it again.
        binding.btnContinue.isEnabled = false
        binding.etCodeword.addTextChangedListener(PasswordLengthWatcher(this))
        binding.etCodeword.setOnTouchListener(TouchListener(this))
        binding.icBack.setOnClickListener {
            (requireActivity() as AppCompatActivity).onBackPressedDispatcher.onBackPressed()
        }
        binding.btnDetailedInfo.setOnClickListener { navigateWithSlideAnimation(InfoFragment()) }
        binding.btnContinue.setOnClickListener { onContinue() }
    }

    private fun onContinue() {
        val hashStore = HashStore()
        val info = hashStore.userPINFL?.replace("-", "").orEmpty()
        // An argument pinfl wins over the stored one. A stored "123-456" becomes "123456", and a
        // missing stored value becomes "".
        val pinfl = if (this.pinfl == null) info else this.pinfl.orEmpty()
        // The same codeword text fills two argument slots, and hashcode may be null when no
        // argument was given.
        codewordViewModel.setCodeword(
            pinfl,
            binding.etCodeword.text.toString(),
            binding.etCodeword.text.toString(),
            hashcode,
        )
    }

    private fun handleLoadingState(loading: Boolean) {
        binding.btnContinue.setIsLoading(loading, R.string.continues)
    }

    private fun handleCodewordResult(result: String): Any {
        return result.handleErrorMessage(requireContext().applicationContext)
    }

    private fun checkLoginHistory(success: Unit) {
        val customDialog = ConfirmDialog(
            getString(R.string.attention),
            getString(R.string.change_password_dialog),
            getString(R.string.ok),
            "",
            getString(R.string.close),
        )
        // The flow is collected in the fragment's lifecycleScope, so every value isLoggedIn emits
        // runs this branch again until that scope ends.
        customDialog.onCancel =  {
            authViewModel.isLoggedIn.onEach { loggedIn ->
                if (loggedIn) {
                    // Saves the flag before navigating, then requests the profile.
                    authViewModel.saveIsLoggedIn(true)
                    navigateWithSlideAnimation(AuthFragment())
                    authViewModel.getProfile()
                } else {
                    navigateWithSlideAnimationWithBack(AuthFragment())
                }
            }.launchIn(lifecycleScope)

        }
        customDialog.show(childFragmentManager, "ConfirmDialog")
    }

    private fun initArgs() {
        // Runs first in onViewCreated, so both fields are set before any Continue tap; absent
        // arguments leave both null.
        pinfl = arguments?.getString(pinflKey)
        hashcode = arguments?.getString(hashcodeKey)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from InfoFragment.
        AppContainer.getComponent().preferences.navigate(CodeWordScreen())
    }
}
