/*
 * Shows a Compose screen where the user enters a control number, picks a country and accepts
 * terms, sending each UI event to a view model as an InputAction and drawing whatever state it
 * publishes. A component is built lazily from deps found in parent providers or in the fragment
 * itself, and the view model comes from that component. A result from a launched activity returns
 * as an IdleState action that says whether the result code was RESULT_OK. One-off effects are
 * collected while the view lifecycle is at least CREATED and handed to handleEffect.
 */
package uz.myid.android.sdk

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import uz.anormobile.retail.R

class ReceivingInputFragment : BaseFragment2() {

    /**
     * Finds ReceivingInputDeps by trying each parent from parentDeps in order. A parent is used
     * directly if it implements the deps interface, or searched with findDeps if it is a
     * container. The fragment itself is checked only when no parent yields deps, and if that also
     * fails an IllegalStateException is thrown.
     */
    private val depsHolder = ComponentHolder<ReceivingInputComponent>(this, ReceivingInputComponent::class.java.name) {
        // Keeps the builder receiver so the local resolve function can pass it to findDeps.
        val scope = this

        // Returns null when the container has nothing registered for the type. If it returns an
        // object of another type, require throws IllegalArgumentException instead of falling back
        // to the next parent.
        fun resolve(container: DepsContainer): ReceivingInputDeps? {
            val found = findDeps(container, scope, ReceivingInputDeps::class.java) ?: return null
            require(found is ReceivingInputDeps) {
                "Another deps instance is associated instead of requested.\nRequested: " +
                        "${ReceivingInputDeps::class.java.name}, received: ${found.javaClass.name}"
            }
            return found
        }

        // The deps are looked up in the parents first, then in the fragment itself
        var fromParents: ReceivingInputDeps? = null
        for (parent in this@ReceivingInputFragment.parentDeps()) {
            fromParents = when (parent) {
                is ReceivingInputDeps -> parent
                is DepsContainer -> resolve(parent)
                else -> null
            }
            // The first non-null result wins, so later parents are never consulted.
            if (fromParents != null) break
        }
        val deps = fromParents ?: run {
            // The upcast to Any lets the safe cast to Deps be written even when the compiler sees
            // no relation between the fragment type and Deps.
            val self = (this@ReceivingInputFragment as Any) as? Deps
            when (self) {
                is ReceivingInputDeps -> self
                is DepsContainer -> resolve(self)
                else -> null
            } ?: throw IllegalStateException("${ReceivingInputDeps::class.java} can not be provided from the parent")
        }
        ReceivingInputComponent(deps)
    }

    /**
     * The factory reads depsHolder.value, so the deps lookup and component creation happen on the
     * first get of the view model, not when the fragment is constructed.
     */
    private val viewModelHolder = StoreLazyDelegate<ReceivingInputViewModel>(
        this,
        ReceivingInputViewModel::class.java.name,
        Lifecycle.State.CREATED
    ) { depsHolder.value.viewModel() }

    /**
     * Registered in a field initializer because registerForActivityResult has to be called before
     * the fragment is created.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            viewModelHolder.get().accept(InputAction.IdleState(result.resultCode == android.app.Activity.RESULT_OK))
        }

    @Composable
    override fun Content() {
        // Each new value emitted by states() triggers recomposition of Screen with the latest
        // state.
        val state by viewModelHolder.get().states().collectAsState()
        Screen(
            state = state,
            accept = viewModelHolder.get()::accept
        )
    }

    @Composable
    fun Screen(state: AstraSendReceivingInputState, accept: (InputAction) -> Unit) {
        Column(
            modifier = Modifier
                .padding(top = 36.dp, bottom = 16.dp)
                .padding(horizontal = 16.dp)
        ) {
            AppToolbar(
                title = UiText.Res(R.string.astrasend),
                onBackClick = { accept(InputAction.ExitScreen) }
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(top = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                StyledText(
                    R.string.astrasend_screen_step_1,
                    modifier = Modifier.padding(vertical = 8.dp),
                    style = AppTheme.typography.body,
                    color = AppTheme.colors.textSecondary
                )
                ControlNumberInput(
                    value = state.controlNumber,
                    onValueChange = { value -> accept(InputAction.TextValueChanged(value)) }
                )
                CountrySelector(
                    selectedCountry = state.countryName,
                    onClick = { accept(InputAction.OnCountrySelectorClicked) }
                )
            }
            TermsSection(state, accept)
        }
        BottomSheets(state, accept)

        // Cancelling the requesting dialog sends IdleState with its default argument rather than a
        // result flag.
        if (state.isRequesting) {
            ReceivingRequestingDialog(onCancel = { accept(InputAction.IdleState()) })
        }
        if (state.isLoading) {
            LoadingDialog(
                indicatorColor = AppTheme.colors.primary,
                strokeWidth = 2.dp,
                size = 48.dp,
                backgroundColor = AppTheme.colors.textPrimary.copy(alpha = 0.1f)
            )
        }
    }

    @Composable
    fun BottomSheets(state: AstraSendReceivingInputState, accept: (InputAction) -> Unit) {
        // Each sheet is composed only while its model in the state is non-null. Dismiss callbacks
        // only send actions, so the view model decides whether a model is cleared.
        state.countryListBottomSheetModel?.let { sheetModel ->
            CountryListBottomSheet(
                model = sheetModel,
                onDismissRequest = { accept(InputAction.OnCountryListBottomSheetDismiss) },
                onQueryChange = { query -> accept(InputAction.TextValueInput(query)) },
                onCountrySelected = { country -> accept(InputAction.CountrySelected(country)) }
            )
        }
        state.aboutTransferBottomSheetModel?.let { sheetModel ->
            AboutTransferBottomSheet(
                model = sheetModel,
                onFaqClick = { accept(InputAction.OpenConfirmationScreen) },
                onDismissRequest = { accept(InputAction.UpdateAboutTransferSheetModel()) }
            )
        }
        state.errorBottomSheetModel?.let { sheetModel ->
            ReceivingErrorBottomSheet(
                model = sheetModel,
                onPrimaryClick = { accept(InputAction.OnErrorPrimaryBtnClicked) },
                onSecondaryClick = { accept(InputAction.OnErrorSecondaryBtnClicked) },
                onDismissRequest = { accept(InputAction.UpdateErrorSheetModel()) }
            )
        }
    }

    @Composable
    fun TermsSection(
        state: AstraSendReceivingInputState,
        accept: (InputAction) -> Unit,
        modifier: Modifier = Modifier
    ) {
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            AstraSendTermsCheckbox(
                checked = state.agreementToggle,
                textBeforeLink = stringResource(id = R.string.astrasend_terms_agree_policy),
                linkText = stringResource(id = R.string.astrasend_terms_agree_policy_url_text),
                onLinkClick = { accept(InputAction.OnAgreementLinkClicked) },
                onCheckedChange = { accept(InputAction.OnChoiceItemClicked) }
            )
            // This checkbox has an empty link text and a no-op link handler, so only its toggle
            // reaches the view model.
            AstraSendTermsCheckbox(
                checked = state.marketingToggle,
                textBeforeLink = stringResource(id = R.string.astrasend_terms_marketing),
                linkText = "",
                onLinkClick = {},
                onCheckedChange = { accept(InputAction.OnMarketingToggleChange) }
            )
            // The button is enabled only when the control number is exactly 10 characters, a
            // countryModel is set and the agreement is checked. For example, 9 characters, or 10
            // with no country chosen, keeps it disabled. Note that it checks countryModel, not the
            // displayed countryName.
            ButtonMaker(
                R.string.common_continue,
                modifier = Modifier.fillMaxWidth(),
                enable = state.controlNumber.length == 10 &&
                        state.countryModel != null &&
                        state.agreementToggle,
                loading = false,
                clickListener = { accept(InputAction.OnContinueBtnClicked) }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Effects are fetched once. repeatOnLifecycle restarts collection each time the view
        // lifecycle reaches CREATED and cancels it when the view is destroyed, so no effect is
        // handled after the view is gone.
        val effects = viewModelHolder.get().effects()
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                effects.collect { effect -> handleEffect(effect) }
            }
        }
    }
}
