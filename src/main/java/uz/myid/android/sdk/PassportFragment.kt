package uz.myid.android.sdk

import android.view.View
import androidx.core.view.isVisible
import uz.anormobile.retail.R

/**
 * First step of the identity check: the passport number, its issue date and the personal code.
 * Continue saves them on the activity and opens the camera; back leaves the check.
 */
class PassportFragment : BaseMainFragment(R.layout.liveness_step1_passport) {

    private var binding: LivenessStep1PassportBinding? = null

    fun getBinding(): LivenessStep1PassportBinding = binding!!

    override fun initViews(view: View) {
        binding = LivenessStep1PassportBinding.bind(view)
        getBinding().backButton.setOnClickListener { requireActivity().onBackPressed() }
        // The birth date that the caller already knows goes with the entered data.
        val birthDate = requireActivity().intent.getStringExtra("birth_date")
        getBinding().continueButton.setOnClickListener(OnClickDispatcher(1, this, birthDate))
    }

    /** A null error hides the error text. */
    fun showError(error: String?) {
        getBinding().errorText.text = error
        getBinding().errorText.isVisible = error != null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}

typealias PassportDataFragment = PassportFragment
