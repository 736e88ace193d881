/*
 * Shows a bottom sheet saying an offer is suspended, with a title, a subtitle and a call button
 * that runs the supplied callback. The user cannot dismiss it. When a timeout is given,
 * onViewCreated greys out the call button and builds an OtpCountDownTimer2 for that many
 * milliseconds. The timer is started in onResume, cancelled on dismiss and in onDestroyView, and
 * then cleared.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import uz.gallenex.retail.databinding.DialogBlockedCreditOfferBinding
import uz.anormobile.retail.R

/**
 * Показывает уведомление что оффер приостановлен.
 */
internal class BlockedCreditOfferSheet(
    private val title: String?,
    private val subtitle: String?,
    private val timeoutMillis: Long?,
    val btnCallClickListener: () -> Unit
) : BottomSheetDialogFragment() {

    /**
     * Resolved through the viewBinding delegate from the view that onCreateView inflates.
     */
    val binding by viewBinding(DialogBlockedCreditOfferBinding::bind)

    /**
     * Null when no timeout was given, and null again after onDestroyView.
     */
    private var countDownTimer: OtpCountDownTimer2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is STYLE_NORMAL, so only the theme changes.
        setStyle(0, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_blocked_credit_offer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set on every view creation; the listener acts when the dialog is shown.
        dialog?.setOnShowListener(BottomSheetExpandListener())
        isCancelable = false

        // Any earlier timer is cancelled before it is replaced, so two countdowns never drive the
        // same button.
        timeoutMillis?.let { time ->
            countDownTimer?.cancel()
            isCancelable = false
            binding.callButton.setBackgroundResource(R.drawable.bc_btn_auth_gray)
            // The timer is built here but not started; onResume starts it.
            countDownTimer = OtpCountDownTimer2(time, this)
        }

        with(binding) {
            titleView.text = title
            subtitleView.text = subtitle
            callButton.setOnClickListener {
                btnCallClickListener.invoke()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including a return from the background.
        countDownTimer?.start()
    }

    override fun dismiss() {
        super.dismiss()
        // The countdown stops here even before onDestroyView runs.
        countDownTimer?.cancel()
    }

    override fun onDestroyView() {
        countDownTimer?.cancel()
        // Cleared so that a recreated view builds a fresh timer in onViewCreated.
        countDownTimer = null
        super.onDestroyView()
    }
}
