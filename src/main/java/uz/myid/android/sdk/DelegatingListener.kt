/*
 * One listener class serves several callbacks, and each treats host as a different type. The
 * no-argument callback launches GetTransactionsContinuation for a PaymentByRequisiteFragment. The
 * mapper builds a FragmentDepsHost from a TransfersFlowArg. The fragment result handler reacts to
 * the Telegram bot dialog on SecuritySettingsFragment. Only the method matching host's actual type
 * can run; the others throw on their cast.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.net.Uri
import android.content.Intent
import androidx.core.os.BundleCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jmedeisis.draglinearlayout.DragLinearLayout
import uz.gallenex.feature.transfers.flow.arg.TransfersFlowArg
import uz.gallenex.retail.ui.main.fragments.profile.sub.security.SecurityViewModel
import uz.gallenex.retail.ui.main.fragments.profile.telegram.otp.ui.fragment.TelegramBotDialogFragmentResult

class DelegatingListener(val host: Any) :
    ValueMapper,
    FragmentResultCallback,
    SwipeRefreshLayout.f,
    DragLinearLayout.h {
    override fun c() {
        val fragment = this.host as PaymentByRequisiteFragment
        // The coroutine runs in the scope of the fragment's view lifecycle owner, not the fragment
        // itself.
        CoroutineLauncher.launch(
            LifecycleScopes.scopeOf(
                fragment.viewLifecycleOwner
            ), null, null,
            GetTransactionsContinuation(
                fragment,
                null,
            ), 3,
        )
    }

    /**
     * The incoming value is ignored; the result depends only on host.
     */
    override fun map(obj: Any?): Any {
        val arg = this.host as TransfersFlowArg
        return FragmentDepsHost.Factory.create(arg)
    }

    override fun onFragmentResult(args: Bundle, key: String) {
        val fragment = this.host as SecuritySettingsFragment

        // A bundle with no result under this key does nothing.
        val result: TelegramBotDialogFragmentResult? = BundleCompat.getParcelable(args, "telegram_bot_dialog_fragment_result", TelegramBotDialogFragmentResult::class.java)
        if (result != null) {
            if (result is TelegramBotDialogFragmentResult.ConnectTelegram) {
                val viewModel: SecurityViewModel = fragment.getViewModel()
                // Any bot state other than New sets regular send mode without opening Telegram.
                if (viewModel.botStatusState.stateFlow.value !is TelegramBotState.New) {
                    viewModel.updateSendStatus(ConnectionMode.REGULAR)
                } else {
                    // A New state with a null link counts as empty and so also falls back to
                    // regular mode.
                    val redirectLink = (viewModel.botStatusState.stateFlow.value as TelegramBotState.New).redirectLink ?: ""
                    if (redirectLink.isNotEmpty()) {
                        // Try the Telegram app first, then its store page in the market app, then in the browser
                        if (runCatching {
                                fragment.startActivity(
                                    Intent(
                                        "android.intent.action.VIEW",
                                        Uri.parse(redirectLink)
                                    ).apply { setPackage("org.telegram.messenger") })
                            }.isFailure
                        ) {
                            if (runCatching {
                                    fragment.startActivity(
                                        Intent(
                                            "android.intent.action.VIEW",
                                            Uri.parse("market://details?id=org.telegram.messenger")
                                        ).apply { addFlags(268435456) })
                                }.isFailure
                            ) {
                                if (runCatching {
                                        fragment.startActivity(
                                            Intent(
                                                "android.intent.action.VIEW",
                                                Uri.parse("https://play.google.com/store/apps/details?id=org.telegram.messenger")
                                            )
                                        )
                                    }.isFailure
                                ) {
                                    // Regular mode is set only when all three launches throw; any
                                    // launch that succeeds leaves the send status untouched.
                                    fragment.getViewModel().updateSendStatus(ConnectionMode.REGULAR)
                                }
                            }
                        }
                    } else {
                        viewModel.updateSendStatus(ConnectionMode.REGULAR)
                    }
                }
            } else if (result is TelegramBotDialogFragmentResult.DisconnectTelegram) {
                val viewModel: SecurityViewModel = fragment.getViewModel()
                // Disconnect clears the bot status in a coroutine on the scope obtained for the
                // view model.
                CoroutineLauncher.launch(PairFactory.scopeOf(viewModel), null, null, ClearTelegramBotStatusJobTicker10(viewModel, null), 3, )
            } else {
                // Any other result resets the send status to null.
                fragment.getViewModel().updateSendStatus(null)
            }
        }
    }
}
