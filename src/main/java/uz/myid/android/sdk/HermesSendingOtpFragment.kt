/*
 * The SMS code step of a Hermes transfer. HermesSendingOtpStore keeps the typed code in a state
 * flow, confirms the transfer once six digits are in, and emits the cheque built from the answer.
 * HermesSendingOtpFragment makes the store through DepsLazy, draws its state in Compose, and sends
 * each edit to codeChanged. It collects the cheques while its view lives, and it cancels the store
 * only when the fragment is being removed.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.anormobile.retail.R
import uz.gallenex.feature.hermes.data.apiservice.SendingOTPVerifyRequest
import uz.gallenex.feature.hermes.flow.api.args.HermesSendingChequeArg
import uz.gallenex.feature.hermes.sending.otp.args.HermesSendingOtpArgs

/*
 * Written: Hermes sending's SMS code step, which the first commit opens with HermesSendingOtpArgs
 * (SendHermesTransferContinuation, HermesSendingFlowRouter.showOtp) and which stands in no file. The
 * code confirms the transfer (HermesApi.confirmTransaction); its answer opens the transfer's cheque
 * (HermesSendingChequeFragment). A refused code shows the server's message and stays.
 */

/** The code step's state: the code typed, the server's refusal, a request running. */
data class HermesSendingOtpScreenState(val code: String = "", val error: String? = null, val isRequesting: Boolean = false)

internal class HermesSendingOtpStore(private val api: HermesApi, private val args: HermesSendingOtpArgs) {
    /**
     * SupervisorJob keeps one failed request from cancelling the scope. Main.immediate runs state
     * updates on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    val state = MutableStateFlow(HermesSendingOtpScreenState())
    /**
     * The one-slot buffer lets tryEmit hand over a cheque without suspending.
     */
    val cheques = MutableSharedFlow<HermesSendingChequeArg>(extraBufferCapacity = 1)

    /** A code of six digits confirms the transfer. */
    fun codeChanged(code: String) {
        // Non-digits are dropped and the rest is cut to six. For example, "12a34-567" becomes
        // "123456" and is confirmed at once.
        val digits = code.filter(Char::isDigit).take(CODE_LENGTH)
        // Typing again clears the server's earlier refusal.
        state.update { it.copy(code = digits, error = null) }
        if (digits.length == CODE_LENGTH) confirm(digits)
    }

    private fun confirm(code: String) {
        // While this is true the field is disabled, so no second code can be sent during the
        // request.
        state.update { it.copy(isRequesting = true) }
        scope.launch {
            // The code goes with the otpId from the previous step's args.
            api.confirmTransaction(SendingOTPVerifyRequest(code, args.default.otpId)).onSuccess { r ->
                state.update { it.copy(isRequesting = false) }
                // Missing fields in the answer become 0 or empty. The cheque is stamped with the
                // current time. A failure clears the code so it is typed anew.
                cheques.tryEmit(HermesSendingChequeArg(
                    r.exchangeRate ?: 0.0, r.senderCurrency.orEmpty(), r.senderAmount ?: 0, r.senderMaskedAccount.orEmpty(),
                    r.senderAccountName.orEmpty(), r.receiverAccount.orEmpty(), r.receiverAmount ?: 0, r.receiverFullName.orEmpty(),
                    r.receiverCurrency.orEmpty(), r.commissionAmount ?: 0, r.status.orEmpty(), r.transactionDate.orEmpty(),
                    System.currentTimeMillis(),
                ))
            }.onFailure { e -> state.update { it.copy(isRequesting = false, error = e.message.orEmpty(), code = "") } }
        }
    }

    /**
     * This cancels any running confirmation. The store launches nothing after it.
     */
    fun dispose() = scope.cancel()

    private companion object {
        const val CODE_LENGTH = 6
    }
}

class HermesSendingOtpFragment : BaseFragment2() {
    /**
     * The args are read from the fragment's arguments on every access. requireNotNull throws if
     * they are absent.
     */
    private val args: HermesSendingOtpArgs
        get() = requireNotNull(getParcelableCompat(requireArguments(), HermesSendingOtpArgs::class.java.name, HermesSendingOtpArgs::class.java))

    internal val store by DepsLazy(this, HermesSendingOtpStore::class.java.name) {
        HermesSendingOtpStore(findDeps<HermesSendingDeps>(it).hermesApi, args)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The collection stops with the view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            store.cheques.collect { cheque ->
                viewLifecycleOwner.lifecycle.withStarted {
                    // withStarted holds the dialog back until the view is at least started. The
                    // dialog opens on the activity's fragment manager.
                    HermesSendingChequeFragment().apply {
                        // The cheque is put under the key the cheque fragment reads.
                        arguments = bundleOf("uz.gallenex.retail.ui.main.fragments.hermes.cheque.argument" to cheque)
                    }.show(requireActivity().supportFragmentManager, HermesSendingChequeFragment::class.java.simpleName)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The store is disposed only when the fragment leaves for good, not when it is destroyed
        // for a configuration change.
        if (isRemoving) store.dispose()
    }

    @Composable
    override fun Content() {
        // Each state change recomposes the screen.
        val state by store.state.collectAsState()
        Column(
            modifier = Modifier.padding(top = 36.dp, bottom = 16.dp).padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Header(state = HeadingHeader(text = stringResource(R.string.hermes_title)), onBackClick = { popBackStack() })
            // The masked phone number from the args is shown as the SMS destination.
            Text(text = stringResource(R.string.hermes_otp_sent, args.default.maskedPhoneNumber), style = AppTheme.typography.body)
            OutlinedTextField(
                value = state.code,
                onValueChange = store::codeChanged,
                enabled = !state.isRequesting,
                isError = state.error != null,
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                modifier = Modifier.fillMaxWidth(),
            )
            // Any non-null error, even an empty one, adds this line and marks the field as in
            // error.
            state.error?.let { Text(text = it, color = Color.Red, style = AppTheme.typography.caption) }
        }
    }
}
