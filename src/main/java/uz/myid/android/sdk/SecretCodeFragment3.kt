/*
 * Fragment for the secret-code screen. It binds the layout, shares the activity-scoped
 * AuthViewModel, and gives the binding two observable flags for progress and button state, both
 * starting false.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModelProvider
import uz.gallenex.retail.ui.auth.AuthViewModel
import uz.anormobile.retail.R

internal class SecretCodeFragment3 : BaseMainFragment(R.layout.auth_secret_code) {

    /**
     * Set in initViews; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: AuthViewModel
    val progressVisible = ObservableBoolean(false)
    val buttonEnabled = ObservableBoolean(false)

    lateinit var binding: AuthSecretCodeBinding

    override fun initViews(view: View) {
        binding = AuthSecretCodeBinding.bind(view)
        // Scoping to requireActivity() yields the same AuthViewModel instance for every fragment
        // of that activity.
        viewModel = ViewModelProvider(requireActivity())[AuthViewModel::class.java]
        binding.setProgressVisible(progressVisible)
        binding.setButtonEnabled(buttonEnabled)
        binding.tvForgotCode.setOnClickListener {
        }
        binding.ivShowSecretCode.setOnClickListener {
        }
        // The indicator starts collapsed horizontally at scale 0.
        binding.vIndicator.scaleX = 0f
        binding.tvErrorInfo.text = getString(R.string.enter_secret_code)
        // Every edit of the code field goes to NameUtils, which is given this fragment.
        binding.etSecretCode.addTextChangedListener(NameUtils(this))
        binding.btnSecretCode.setOnClickListener {
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
