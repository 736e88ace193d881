/*
 * Shows a screen that offers to turn on fingerprint sign-in and passes the user's choice to an
 * intent store. The view model is built lazily from the fragment arguments and from dependencies
 * found on the parent chain. The intent store is created from that view model, so the first use of
 * intentStore also builds the view model. Content sends Skip or Enable actions into the store, and
 * onCreate collects the store's effects so that a Finished effect hides the dialog.
 */
package uz.myid.android.sdk

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import uz.gallenex.feature.auth.fingerprint.api.args.AuthFingerprintArgs
import uz.anormobile.retail.R
import uz.gallenex.uikit.view.button.ButtonSize
import uz.myid.android.sdk.AppButtonModel as ButtonModel

internal class AuthFingerprintFragment : BaseFragment2() {

    /**
     * Built on the first access to value. It reads the arguments, resolves AuthFingerprintDeps and
     * pairs them in AuthFingerprintViewModelImpl, and any failed step throws.
     */
    val authViewModel: DepsLazy<AuthFingerprintViewModel> = DepsLazy(
        this,
        AuthFingerprintViewModel::class.java.name
    ) {
        val fragment: Fragment = this@AuthFingerprintFragment
        // requireArguments throws if the fragment was created without a Bundle.
        val bundle = fragment.requireArguments()
        // The args are stored under their class name as the key, so a missing or wrongly typed
        // entry makes requireNotNull throw IllegalArgumentException.
        val args = requireNotNull(
            BundleCompat.getParcelable(
                bundle,
                AuthFingerprintArgs::class.java.name,
                AuthFingerprintArgs::class.java
            )
        )
        // Whatever this refers to in this block is kept as the scope passed to each container's
        // findDeps.
        val scope = this
        // Deps are looked up in the parents first, then on the fragment itself
        val deps = fragment.allParentDeps().firstNotNullOfOrNull { parent ->
            when (parent) {
                is AuthFingerprintDeps -> parent
                is DepsContainer -> {
                    val found = parent.findDeps(scope, AuthFingerprintDeps::class.java)
                    if (found != null) {
                        // A container that returns something other than AuthFingerprintDeps throws
                        // instead of being skipped. Only a null result lets the search go on.
                        require(found is AuthFingerprintDeps) {
                            "Another deps instance is associated instead of requested.\nRequested: " +
                                "${AuthFingerprintDeps::class.java.name}, received: ${found.javaClass.name}"
                        }
                    }
                    found as? AuthFingerprintDeps
                }
                else -> null
            }
        } ?: when (val own = fragment as? Deps) {
            is AuthFingerprintDeps -> own
            is DepsContainer -> {
                val found = own.findDeps(scope, AuthFingerprintDeps::class.java)
                if (found != null) {
                    require(found is AuthFingerprintDeps) {
                        "Another deps instance is associated instead of requested.\nRequested: " +
                            "${AuthFingerprintDeps::class.java.name}, received: ${found.javaClass.name}"
                    }
                }
                found as? AuthFingerprintDeps
            }
            else -> null
        } ?: error("${AuthFingerprintDeps::class.java} can not be provided from the parent")
        // Reached only when deps were found, because a failed search ends in the error call, which
        // throws IllegalStateException.
        AuthFingerprintViewModelImpl(deps, args)
    }

    /**
     * The store factory calls authViewModel.value, so the dependency lookup and argument checks
     * run when the store is first used.
     */
    val intentStore: FingerprintIntentStore
            by IntentStore(
                this,
                FingerprintIntentStore::class.java.name,
                Lifecycle.State.CREATED
            ) { authViewModel.value.createIntentStore() }

    @Composable
    override fun Content() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background)
                .padding(top = 32.dp, bottom = 12.dp)
                .screenInsetsPadding(),
            verticalArrangement = Arrangement.SpaceEvenly,
        ) {
            // Both buttons only post actions to intentStore. The screen reacts only to the
            // Finished effect collected in onCreate.
            SkipButton(
                onSkipClick = { intentStore.accept(BiometricAccessAction.SkipBiometricAccess) }
            )
            FingerprintInfo()
            ActionButton(
                text = R.string.contacts_permission_request_button_text,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                style = ButtonStyle.PrimaryStyle,
                size = ButtonSize.Large,
                onClickListener = {
                    intentStore.accept(BiometricAccessAction.EnableBiometricAccess)
                }
            )
        }
    }

    /**
     * The icon has no content description, so screen readers rely on the title and description
     * texts.
     */
    @Composable
    fun FingerprintInfo(
        modifier: Modifier = Modifier
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_fingerprint),
                contentDescription = null
            )
            Spacer(
                modifier = Modifier
                    .height(38.dp)
            )
            Text(
                text = R.string.auth_fingerprint_info_title,
                style = AppTheme.typography.body16.semibold,
                textAlign = TextAlign.Center
            )
            Spacer(
                modifier = Modifier
                    .height(24.dp)
            )
            Text(
                text = R.string.auth_fingerprint_info_description,
                style = AppTheme.typography.caption12.regular,
                textAlign = TextAlign.Center
            )
        }
    }

    @Composable
    fun SkipButton(
        modifier: Modifier = Modifier,
        onSkipClick: () -> Unit
    ) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.End,
        ) {
            TextModelButton(
                component = ButtonModel.Text.create(
                    text = R.string.common_skip,
                    size = ButtonSize.Small
                ),
                onClick = { onSkipClick() },
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading intentStore here creates the store, and with it the view model, during onCreate.
        val effects = intentStore.effect
        lifecycleScope.launch {
            // With CREATED, collection stays active until the lifecycle is destroyed, so effects
            // still arrive while the fragment is stopped.
            effects
                .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                .onEach { effect ->
                    when (effect) {
                        ToggleSettingEffect.Finished -> {
                            // Closes the hosting dialog through the listener supplied by the view
                            // model. requireActivity throws if the fragment is no longer attached.
                            authViewModel.value.getDialogListener().hideDialog(this@AuthFingerprintFragment.requireActivity())
                        }
                    }
                }
                .collect()
        }
    }

}
