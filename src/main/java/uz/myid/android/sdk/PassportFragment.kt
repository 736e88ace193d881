package uz.myid.android.sdk

import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import uz.anormobile.retail.R
import uz.gallenex.retail.data.analytics.keyword.model.PassportType
import uz.gallenex.retail.ui.auth.liveness.LivenessActivity
import uz.gallenex.retail.ui.auth.liveness.model.UsageFlow

/**
 * First step of the identity check: the passport number, its issue date and the personal code.
 * Continue saves them on the activity and opens the camera; back leaves the check. The passport and
 * ID card buttons scan the document instead (ClickActionListener3's case 4).
 */
class PassportFragment : BaseMainFragment(R.layout.liveness_step1_passport) {

    private var binding: LivenessStep1PassportBinding? = null

    fun getBinding(): LivenessStep1PassportBinding = binding!!

    override fun initViews(view: View) {
        binding = LivenessStep1PassportBinding.bind(view)
        getBinding().backButton.setOnClickListener { requireActivity().onBackPressed() }
        // The birth date that the caller already knows goes with the entered data.
        val birthDate = requireActivity().intent.getStringExtra("birth_date")
        getBinding().continueButton.setOnClickListener { onContinue(birthDate) }
        getBinding().scanPassportButton.setOnClickListener(ClickActionListener3(4, this, PassportType.BIO))
        getBinding().scanIdCardButton.setOnClickListener(ClickActionListener3(4, this, PassportType.ID))
    }

    /** The identity check's analytics, which the document choice reports to. */
    val eventDispatcher: AnalyticsManager
        get() = AppContainer.getContainer().analytics()

    /** The passport type is reported in the forgotten code word's flow, as the ID card hint does. */
    fun shouldLogPassportType(): Boolean =
        (requireActivity() as? LivenessActivity)?.usageFlow == UsageFlow.FORGET_KEY

    /** A document chosen again (after a scan that did not go on) is a retry. */
    fun shouldLogRetry(): Boolean = scanStarted.also { scanStarted = true }

    private var scanStarted = false

    fun logEvent(name: String) = eventDispatcher.track(name)

    /** OnClickDispatcher's action 1: with number and date filled in, saves them and goes on. */
    private fun onContinue(preset: String?) {
        if (getBinding().dateInput.text.toString().length > 0 && getBinding().numberInput.text.toString().length > 0) {
            showError(null)
            // Spaces are stripped from the number, so "AA 123 45" is saved as "AA12345".
            val number = getBinding().numberInput.text.toString().replace(" ", "")
            val date = getBinding().dateInput.text.toString()
            val code = getBinding().codeInput.text.toString()
            (requireActivity() as LivenessActivity).savePassportData(number, date, preset ?: getBinding().dateInput.text.toString(), code)
            // When the face step is skipped the activity finishes right after saving;
            // otherwise the camera flow starts.
            if ((requireActivity() as LivenessActivity).skipFace) {
                requireActivity().finish()
            } else {
                (requireActivity() as LivenessActivity).requestCameraAndStart(true)
            }
        } else {
            val string = getString(R.string.please_fill_all_fields)
            showError(string)
            Toast.makeText(requireContext(), string, Toast.LENGTH_LONG).show()
        }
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
