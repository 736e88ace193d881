package uz.myid.android.sdk

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.github.terrakok.cicerone.androidx.Creator
import kotlinx.coroutines.launch
import uz.anormobile.retail.R
import uz.gallenex.feature.auth.waiting.ui.args.AuthWaitingUiArgs

// The sign-in screens that AuthNavigatorImpl opens with no screen of their own in the sources: the
// wait for the bank to confirm a sign-in, the message that it was not confirmed, and the agreement.

/** The waiting screen's intents. */
sealed interface AuthWaitingIntent {
    data object Start : AuthWaitingIntent

    data object Exit : AuthWaitingIntent
}

/** The waiting screen's state: the codes of the sign-in that waits, as the PIN screen sent them. */
data class FeatureState(val password: String?, val otpCode: String?, val hash: String?)

/** The waiting screen's store (see [AuthWaitingComponent]). */
interface AuthWaitingContract

/** What the waiting screen is built from: the repository that it polls, and where it goes next. */
interface AuthWaitingDeps : BaseComponent {
    val authRepository: RemoteDataSource

    fun storeFactory(): StoreFactory

    fun waitingRouter(): ScreenRouter2
}

/**
 * Waits while the bank confirms the sign-in: the store polls the status, then the screen goes on to
 * the biometric offer, or reports that the sign-in was not confirmed.
 */
class AuthWaitingFragment : BaseFragment() {

    private val args: AuthWaitingUiArgs get() = requireArguments().requireArgs()

    private val deps by bindDeps<AuthWaitingDeps> { collectDependencies<AuthWaitingDeps>() }

    private val store by StoreLazyDelegate(this, AuthWaitingComponent::class.java.name, Lifecycle.State.CREATED) {
        AuthWaitingComponent(AuthWaitingUiExecutor(deps.authRepository), args, deps.storeFactory())
    }

    @Composable
    override fun Content() = Column(
        Modifier.fillMaxSize().background(AppTheme.colors.background).padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ProgressSpinner(Modifier.size(32.dp), AppTheme.colors.accent, 2.dp)
        AppText(
            TextResource(R.string.auth_waiting_title),
            Modifier.fillMaxWidth().padding(top = 24.dp),
            AppTheme.typography.title,
            alignment = TextAlign.Center,
        )
        AppButton(R.string.cancel, Modifier.fillMaxWidth().padding(top = 32.dp), ButtonBackground.Secondary) {
            store.accept(AuthWaitingIntent.Exit)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val router = deps.waitingRouter()
        lifecycleScope.launch {
            labelFlowOf(store).flowWithLifecycle(lifecycle, Lifecycle.State.CREATED).collect { label ->
                when (label) {
                    BiometricFlowNavigation.OpenMainScreen -> router.hideDialog(requireActivity())
                    BiometricFlowNavigation.OpenBiometricAccessScreen -> router.showError(args.extra)
                    BiometricFlowNavigation.ExitScreen -> router.onBackPressed()
                    BiometricFlowNavigation.PollingFailed -> router.showMessage(getString(R.string.auth_waiting_failed))
                }
            }
        }
    }
}

fun WaitingScreenCreator(args: AuthWaitingUiArgs, screenId: Int) =
    Creator<FragmentFactory, Fragment> { AuthWaitingFragment().withArgs(args) }

/** A message that ends the sign-in: its button starts the sign-in over. */
class AuthMessageFragment : BaseFragment() {

    @Composable
    override fun Content() = Column(
        Modifier.fillMaxSize().background(AppTheme.colors.background).padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AppText(
            requireArguments().getString(MESSAGE).orEmpty(),
            Modifier.fillMaxWidth(),
            AppTheme.typography.title,
            AppTheme.colors.textPrimary,
            alignment = TextAlign.Center,
        )
        AppButton(R.string.auth_message_restart, Modifier.fillMaxWidth().padding(top = 32.dp)) {
            requireActivity().recreate()
        }
    }

    companion object {
        const val MESSAGE = "message"
    }
}

fun MessageScreenCreator(message: String?, screenId: Int) = Creator<FragmentFactory, Fragment> {
    AuthMessageFragment().apply { arguments = Bundle().apply { putString(AuthMessageFragment.MESSAGE, message) } }
}

/** A document link, with the button that opens it in the browser; back returns to the screen before. */
class AuthLinkFragment : BaseFragment() {

    @Composable
    override fun Content() = Column(
        Modifier.fillMaxSize().background(AppTheme.colors.background).padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AppText(TextResource(R.string.auth_link_title), Modifier.fillMaxWidth(), AppTheme.typography.title, alignment = TextAlign.Center)
        AppButton(R.string.auth_link_open, Modifier.fillMaxWidth().padding(top = 32.dp)) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(requireArguments().getString(URL))))
        }
    }

    companion object {
        const val URL = "url"
    }
}

fun LinkScreenCreator(url: String, screenId: Int) = Creator<FragmentFactory, Fragment> {
    AuthLinkFragment().apply { arguments = Bundle().apply { putString(AuthLinkFragment.URL, url) } }
}
