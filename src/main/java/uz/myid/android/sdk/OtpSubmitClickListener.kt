/*
 * Handles the submit click in the OTP dialog. It first reports analytics for installment and
 * credit add-card flows. Then, if the code is complete and no submit is pending, it marks the
 * dialog as submitting and starts one verification coroutine in the view model's scope. The
 * dialog's source picks the check: salary-card verify, credit add-card OTP check, or otherwise the
 * plain card OTP check.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.retail.ui.credit.model.CheckAddCardOTP
import uz.gallenex.retail.ui.main.fragments.cards.model.CheckCardOTP

class OtpSubmitClickListener(
    private val type: String?,
    private val owner: CardOtpDialog,
    private val flow: String,
    private val screenFrom: String
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (type == "INSTALLMENT") {
            CardOtpDialog.analytics().track(InstallmentSmsContinueEvent())
        }

        // This analytics event fires on every click, even when the code is not yet complete or a
        // submit is already pending.
        if (owner.source == "creditAddCard") {
            CardOtpDialog.analytics().track(
                MicroloanAddSmsContinueClickEvent(flow)
            )
        }

        // isSubmitting is set before launching, so further taps are dropped while it stays true;
        // this listener sets it but never resets it.
        if (owner.isCodeComplete.get() && !owner.isSubmitting.get()) {
            owner.isSubmitting.set(true)
            val code = owner.binding.codeInput.text.toString()
            if (owner.source == "adding_salary_card") {
                val viewModel = owner.viewModel
                CoroutineLauncher.launch(
                    PairFactory.scopeOf(viewModel),
                    null,
                    null,
                    SendSalaryCardVerifyCoroutine(owner.hash, code, viewModel, flow, screenFrom, null),
                    3
                )
            } else if (owner.source == "creditAddCard") {
                val viewModel = owner.viewModel
                // Only the credit path sends the card's verified value along with the code and
                // hash.
                val checkAddCardOTP = CheckAddCardOTP(code, owner.card.getVerified(), owner.hash)
                CoroutineLauncher.launch(
                    PairFactory.scopeOf(viewModel),
                    null,
                    null,
                    CheckOtpCoroutine(viewModel, checkAddCardOTP, flow, screenFrom, null),
                    3
                )
            } else {
                val viewModel = owner.viewModel
                CoroutineLauncher.launch(
                    PairFactory.scopeOf(viewModel),
                    null,
                    null,
                    CheckCardOtpCoroutine(
                        viewModel,
                        CheckCardOTP(owner.hash, code),
                        flow,
                        screenFrom,
                        null
                    ),
                    3
                )
            }
        }
    }
}
