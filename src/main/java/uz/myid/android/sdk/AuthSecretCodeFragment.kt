/*
 * Shows a Compose screen where the user either enters an existing code word (LOGIN scenario) or
 * creates and confirms a new one. A dependency lookup builds a session from the fragment arguments
 * and external deps, and that session supplies both the store and the view model, so touching
 * either one resolves the dependencies first. Content renders the store's state and turns user
 * input into intents accepted by the store. One-off labels from the store are collected in
 * onViewCreated and handed to SecretCodeEventCollector, which calls navigation methods on the view
 * model.
 */
package uz.myid.android.sdk

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import uz.gallenex.feature.auth.secret.code.args.AuthSecretCodeArgs
import uz.anormobile.retail.R
import uz.gallenex.uikit.view.button.ButtonSize
import uz.myid.android.sdk.AuthSecretCodeIntent.Back
import uz.myid.android.sdk.AuthSecretCodeIntent.ConfirmChanged
import uz.myid.android.sdk.AuthSecretCodeIntent.Focus
import uz.myid.android.sdk.AuthSecretCodeIntent.RecoverCode
import uz.myid.android.sdk.AuthSecretCodeIntent.SecretChanged
import uz.myid.android.sdk.AuthSecretCodeIntent.Submit
import uz.myid.android.sdk.PageStep.LOGIN

internal class AuthSecretCodeFragment : BaseFragment2() {

    /**
     * Lazily builds the session under the AuthSecretCodeDeps class name as key. requireNotNull
     * throws IllegalArgumentException if the arguments lack AuthSecretCodeArgs. The first parent,
     * in dependencyParents order, that yields deps wins.
     */
    private val viewModelLazy: DepsLazy<AuthSecretCodeDeps> =
        DepsLazy(this, AuthSecretCodeDeps::class.java.name) {
            val fragment: Fragment = this@AuthSecretCodeFragment
            val args = requireNotNull(
                fragment.requireArguments().parcelable<AuthSecretCodeArgs>(AuthSecretCodeArgs::class.java.name)
            )
            // Look up the dependencies in the parent chain first, then in the fragment itself
            val deps = dependencyParents(fragment).firstNotNullOfOrNull { parent ->
                when (parent) {
                    is AuthSecretCodeExternalDeps -> parent
                    is ComponentDependenciesProvider -> {
                        // A provider may hand back a deps object of another type. require turns
                        // that into an IllegalArgumentException naming both classes, while a null
                        // result moves on to the next parent.
                        val found = findDependencies(parent, this, AuthSecretCodeExternalDeps::class.java)
                        if (found != null) {
                            require(found is AuthSecretCodeExternalDeps) {
                                "Another deps instance is associated instead of requested.\nRequested: " +
                                    "${AuthSecretCodeExternalDeps::class.java.name}, received: ${found.javaClass.name}"
                            }
                        }
                        found as AuthSecretCodeExternalDeps?
                    }
                    else -> null
                }
            } ?: when (val own = fragment as? ComponentDependencies) {
                is AuthSecretCodeExternalDeps -> own
                is ComponentDependenciesProvider -> {
                    // Same type check, applied to the fragment itself only when no parent supplied
                    // the deps. A null here falls through to the IllegalStateException below.
                    val found = findDependencies(own, this, AuthSecretCodeExternalDeps::class.java)
                    if (found != null) {
                        require(found is AuthSecretCodeExternalDeps) {
                            "Another deps instance is associated instead of requested.\nRequested: " +
                                "${AuthSecretCodeExternalDeps::class.java.name}, received: ${found.javaClass.name}"
                        }
                    }
                    found as AuthSecretCodeExternalDeps?
                }
                else -> null
            } ?: throw IllegalStateException(
                "${AuthSecretCodeExternalDeps::class.java.name} can not be provided from the parent"
            )
            AuthSecretCodeSession(deps, args)
        }

    /**
     * The store is the session's product, so the first access to intentStore also builds the
     * session and resolves its dependencies.
     */
    private val intentStoreLazy: StoreLazyDelegate<HomeReducerStore> =
        StoreLazyDelegate(this, HomeReducerStore::class.java.name, Lifecycle.State.CREATED) {
            viewModelLazy.value.product
        }

    @Composable
    override fun Content() {
        val state by intentStore.states.collectState()
        // System back goes straight to the view model, while the header's back arrow sends a Back
        // intent through the store instead.
        BackHandler {
            viewModel.navigateBack()
        }
        Column(
            modifier = Modifier.fillMaxSize().rootContainer()
                .padding(horizontal = 16.dp)
                .padding(top = 10.dp, bottom = 12.dp)
                .decorated()
        ) {
            // With a current step the header is a stepper tied to stateVersion, and without one it
            // shows only the heading text.
            Header(
                state.scenario.currentStep?.let {
                    PageHeaderType.StepperHeading(state.stateVersion, it, state.scenario.pageHeaderText)
                } ?: PageHeaderType.HeadingHeader(state.scenario.pageHeaderText),
                modifier = Modifier.padding(vertical = 12.dp).fillMaxWidth().headerDecoration()
            ) {
                intentStore accept Back
            }
            Spacer(Modifier.height(8.dp))
            this@AuthSecretCodeFragment.contentForStep(state)
            Spacer(Modifier.weight(1f))
            // Enabled only when the code word is valid and, outside LOGIN, the confirmation is
            // valid too. For example, in LOGIN a valid code with an empty confirmation still
            // enables it, while in any other scenario it stays disabled.
            ActionButton(
                R.string.common_continue,
                Modifier.fillMaxWidth().decorated(),
                ButtonStyle.PrimaryStyle,
                ButtonSize.Large,
                enabled = state.isSecretCodeValid && (state.scenario == LOGIN || state.isConfirmSecretCodeValid),
                loading = state.isLoading,
            ) {
                intentStore accept Submit
            }
        }

    }

    @Composable
    private fun contentForStep(state: AuthSecretCodeState) {
        when (state.scenario) {
            LOGIN -> loginContent(state)
            else -> passwordContent(state)
        }
    }

    @Composable
    private fun loginContent(state: AuthSecretCodeState) {
        Column {
            BindModelText(R.string.auth_secret_code_enter_code_word, style = appTypography.title)
            Spacer(Modifier.height(8.dp))
            BindModelText(
                R.string.auth_secret_code_password_loggin_into_application,
                style = appTypography.body,
                color = appColors.textSecondary
            )
            Spacer(Modifier.height(16.dp))
            // The error flag is derived from the caption, so any non-null caption shows the field
            // in error. The third callback sends RecoverCode.
            SecretField(
                state.secretCode,
                state.secretCodeCaption,
                state.secretCodeCaption != null,
                { intentStore accept SecretChanged(it) },
                { intentStore accept Focus },
                { intentStore accept RecoverCode },
            )
        }
    }

    @Composable
    private fun passwordContent(state: AuthSecretCodeState) {
        Column {
            BindModelText(R.string.auth_secret_code_code_word, style = appTypography.title)
            Spacer(Modifier.height(8.dp))
            BindModelText(
                R.string.auth_secret_code_create_password_to_access,
                style = appTypography.body,
                color = appColors.textSecondary
            )
            Spacer(Modifier.height(16.dp))

            // Errors for each field come from separate state lists, and both fields report focus
            // with the same Focus intent.
            CodeWordField(
                state.secretCode, { intentStore accept SecretChanged(it) },
                CodeWordError(state.secretCodeErrors), { intentStore accept Focus }
            )
            Spacer(modifier = Modifier.height(12.dp))

            ConfirmCodeWordField(
                state.confirmSecretCode, { intentStore accept ConfirmChanged(it) },
                ConfirmCodeWordError(state.confirmSecretCodeErrors), { intentStore accept Focus }
            )
        }
    }

    private val intentStore: HomeReducerStore
        get() = intentStoreLazy.store
    /**
     * Read anew from the arguments on each access, so it throws IllegalArgumentException if the
     * bundle lacks the args.
     */
    internal val args: AuthSecretCodeArgs
        get() = requireNotNull(requireArguments().parcelable<AuthSecretCodeArgs>(AuthSecretCodeArgs::class.java.name))
    internal val viewModel: AuthSecretCodeViewModel
        get() = viewModelLazy.value.secureStorage
    /**
     * Registered in a field initializer, so registration happens at construction, before the
     * fragment is created, as the Activity Result API requires.
     */
    internal val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(IntentResultContract(), ActivityResultHandler(this, 1))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val events = intentStore.labels
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Labels are collected on the view lifecycle, so collection ends when the view is
                // destroyed. A new collector is built per event and reads the fragment's current
                // args and view model.
                events.collect { event -> SecretCodeEventCollector(this@AuthSecretCodeFragment)(event) }
            }
        }
    }
}
