/*
 * Drives the Hermes transfer screen where the user picks the receiver's country and sending type
 * and enters the account number and full name. A lazily resolved component supplies the
 * CalculatorFeature store, whose state drives the Compose `Screen`. Every user interaction becomes
 * an `Actions` value passed to the store's `accept`. The store's news flow is collected per view
 * lifecycle and opens picker activities or navigates. Picker results come back through
 * `pickerLauncher` and are also turned into `Actions`. The component is built on the first
 * `stateDelegate.get()`, so resolving dependencies happens lazily at that moment.
 */
package uz.myid.android.sdk

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import uz.gallenex.feature.hermes.sending.country.Actions
import uz.gallenex.feature.hermes.sending.country.model.CountryModel
import uz.gallenex.feature.hermes.sending.country.model.SendingTypeModel
import uz.anormobile.retail.R

/**
 * Экран перевода Hermes: выбор страны и способа получения, реквизиты и ФИО получателя.
 */
internal class HermesReceiverFragment : BaseFragment2() {

    /**
     * Lazily builds the screen component from the first `HermesSendingDeps` it can find, walking
     * `depsParents` in order and falling back to the fragment itself. If none is found it throws
     * `IllegalStateException`, so the first access to the store fails when no host provides the
     * deps.
     */
    private val component: ScreenViewModelContract by DepsLazy<ScreenViewModelContract>(
        this,
        ScreenViewModelContract::class.java.name,
    ) { scope ->
        // Зависимости экрана ищутся сначала у родителей, затем у самого фрагмента.
        var deps: HermesSendingDeps? = null
        // The loop stops at the first parent that yields deps. A parent that is neither
        // `HermesSendingDeps` nor `DepsHolder` gives null and the search moves on.
        for (parent in depsParents(this@HermesReceiverFragment)) {
            // For a `DepsHolder`, a null result from `resolveDeps` means keep searching. A
            // non-null result of another type fails `require` with `IllegalArgumentException`
            // instead of being skipped.
            deps = when (parent) {
                is HermesSendingDeps -> parent
                is DepsHolder -> resolveDeps(parent, scope, HermesSendingDeps::class.java)
                    ?.also { resolved ->
                        require(resolved is HermesSendingDeps) {
                            "Another deps instance is associated instead of requested.\nRequested: " +
                                "${HermesSendingDeps::class.java.name}, received: ${resolved.javaClass.name}"
                        }
                    } as? HermesSendingDeps
                else -> null
            }
            if (deps != null) break
        }
        // The fragment itself is checked only when no parent supplied deps. If it does not
        // implement `ComponentDeps`, the safe cast gives null, the `else` branch gives null, and
        // the throw is reached.
        val found = deps ?: when (val self = this@HermesReceiverFragment as? ComponentDeps) {
            is HermesSendingDeps -> self
            is DepsHolder -> resolveDeps(self, scope, HermesSendingDeps::class.java)
                ?.also { resolved ->
                    require(resolved is HermesSendingDeps) {
                        "Another deps instance is associated instead of requested.\nRequested: " +
                            "${HermesSendingDeps::class.java.name}, received: ${resolved.javaClass.name}"
                    }
                } as? HermesSendingDeps
            else -> null
        } ?: throw IllegalStateException("${HermesSendingDeps::class.java} can not be provided from the parent")
        ScreenViewModelContractImpl(found)
    }

    /**
     * The store delegate takes the fragment, the feature's class name and
     * `Lifecycle.State.CREATED`. Its factory reads `component`, so the first `get()` is what
     * triggers dependency resolution.
     */
    private val stateDelegate = StoreLazyDelegate<CalculatorFeature>(
        this,
        CalculatorFeature::class.java.name,
        Lifecycle.State.CREATED,
    ) { component.provideStore() }

    /**
     * This is set up as a field so registration happens before the fragment is created, as the
     * Activity Result API requires. All three pickers share this one launcher and callback.
     */
    internal val pickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(IntentResultContract()) { result ->
            if (result?.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            val resultModel = result?.data?.let {
                // All pickers return their choice under the same extra key as a plain
                // `Parcelable`. Missing data or a missing extra ends the callback.
                androidx.core.content.IntentCompat.getParcelableExtra(it, TransfersRouter.RESULT_KEY_HERMES_RECEIVER_PICKER, android.os.Parcelable::class.java)
            } ?: return@registerForActivityResult
            // The concrete model type decides the action, for example a `CountryModel` becomes
            // `SelectCountry`. Any other `Parcelable` is dropped silently.
            val action = when (resultModel) {
                is CountryModel -> Actions.SelectCountry(resultModel)
                is SendingTypeModel -> Actions.SelectSendingType(resultModel)
                is ReceiverBankModel -> Actions.SelectBank(resultModel)
                else -> return@registerForActivityResult
            }
            stateDelegate.get().accept(action = action)
        }

    @Composable
    @Suppress("FunctionName")
    override fun Content() {
        // Every new state emitted by the store recomposes the screen through this delegated value.
        val state by stateDelegate.get().stateFlow().collectAsState()

        Screen(
            state = state,
            accept = stateDelegate.get()::accept,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The news flow is taken once per view creation, before the collecting coroutine starts.
        val news = stateDelegate.get().newsFlow()
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection runs while the view lifecycle is at least CREATED and is cancelled when
            // the view is destroyed. A recreated view starts a fresh collector.
            owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                news.collect { effect ->
                    when (effect) {
                        is SelectionEffect.ToCountriesList -> {
                            // The launcher is both used to start the picker and handed to the
                            // router's intent builder. The picked model comes back to the callback
                            // above. Picker effects send no `ConsumeEffect`, unlike the navigation
                            // branches below.
                            pickerLauncher.launch(
                                TransfersRouter.intentHermesReceiverCountryPicker(
                                    context = requireContext(),
                                    requestType = effect.requestType,
                                    result = pickerLauncher,
                                ),
                            )
                        }

                        is SelectionEffect.ToSendingTypesList -> {
                            pickerLauncher.launch(
                                TransfersRouter.intentHermesReceiverSendingTypePicker(
                                    context = requireContext(),
                                    requestType = effect.requestType,
                                    result = pickerLauncher,
                                ),
                            )
                        }

                        is SelectionEffect.ToBanksList -> {
                            pickerLauncher.launch(
                                TransfersRouter.intentHermesReceiverBankPicker(
                                    context = requireContext(),
                                    requestType = effect.requestType,
                                    result = pickerLauncher,
                                ),
                            )
                        }

                        is SelectionEffect.NavigateToStatement -> {
                            // The effect's model is handed to the statement screen, and only after
                            // navigating is the effect acknowledged.
                            navigate(
                                screen = TransfersRouter.hermesReceiverStatementScreen(
                                    context = requireContext(),
                                    model = effect.model,
                                ),
                            )
                            stateDelegate.get().accept(action = Actions.ConsumeEffect)
                        }

                        is SelectionEffect.NavigateBack -> {
                            // The screen leaves the back stack first, then the store is told the
                            // effect was handled.
                            popBackStack()
                            stateDelegate.get().accept(action = Actions.ConsumeEffect)
                        }

                        is SelectionEffect.Error -> {
                            // This branch and `NavigateToSign` do nothing except acknowledge the
                            // effect with `ConsumeEffect`.
                            stateDelegate.get().accept(action = Actions.ConsumeEffect)
                        }

                        is SelectionEffect.NavigateToSign -> {
                            stateDelegate.get().accept(action = Actions.ConsumeEffect)
                        }
                    }
                }
            }
        }
    }

    /**
     * Lays out a header, a scrollable form inside a weighted box with a loading overlay, and the
     * Continue button below it. Bottom sheets are emitted after the column, so they are not placed
     * inside its layout.
     */
    @Composable
    @Suppress("FunctionName")
    fun Screen(
        state: HermesSendingCountryState,
        accept: (Actions) -> Unit,
    ) {
        Column(
            modifier = Modifier
                .padding(top = 36.dp, bottom = 16.dp)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            PageHeader(
                type = PageHeaderType.HeadingHeader(R.string.hermes_title),
                onBackCallback = { accept(Actions.BackFromHeader) },
            )

            // `weight(1f)` gives this box all the height left over after the header and button,
            // which keeps the Continue button at the bottom while the form scrolls inside.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
            ) {
                // `imePadding` comes after `verticalScroll`, so the scrolled content gets extra
                // space when the keyboard is open.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                        .padding(vertical = 16.dp)
                        .imePadding(),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    ModelText(
                        text = R.string.hermes_step_1,
                        style = AppTheme.typography.heading,
                        color = AppTheme.colors.textPrimary,
                        modifier = Modifier.padding(vertical = 8.dp),
                    )

                    // The field is disabled only when exactly one country is available. With zero
                    // or two or more countries it stays clickable.
                    ReceiverCountryField(
                        title = state.selectedCountry?.name.orEmpty(),
                        onClickCallback = { accept(Actions.SelectCountryField) },
                        isEnabled = state.availableCountries.size != 1,
                    )

                    // The chooser appears only when the selected country has more than one sending
                    // type. With no selected country, or with a single type, it is hidden.
                    val sendingTypeChooserVisible = state.selectedCountry?.let {
                        it.sendingTypeModelList.size > 1
                    } ?: false
                    if (sendingTypeChooserVisible) {
                        SendingTypeField(
                            title = state.selectedSendingType?.name.orEmpty(),
                            onClickCallback = { accept(Actions.SelectSendingTypeField) },
                        )
                    }

                    // Arguments are positional: input, max length, the selected type's `payType`
                    // (null if no type is selected), the internal-bank flag, and a callback that
                    // wraps the value in `SelectPayType`.
                    ReceiverAccountField(
                        state.accountNumberInput,
                        state.accountNumberMaxLength,
                        state.selectedSendingType?.payType,
                        state.isInternalBank,
                        { accept(Actions.SelectPayType(it)) },
                    )

                    FullNameField(
                        state.firstNameInput,
                        { accept(Actions.ChangeFullName(it)) },
                    )
                }

                // Declared last in the `Box`, so it draws above the form.
                LoadingOverlay(state.isLoading)
            }

            ContinueButton(
                state = state,
                accept = accept,
            )
        }

        BottomSheets(
            state = state,
            accept = accept,
        )
    }

    /**
     * `isEnabled` defaults to false. When the field is disabled, the supporting text names the
     * single country. For example, one available country gives a greyed field with that hint, and
     * taps are ignored.
     */
    @Composable
    @Suppress("FunctionName")
    private fun ReceiverCountryField(
        title: String,
        onClickCallback: () -> Unit,
        modifier: Modifier = Modifier,
        isEnabled: Boolean = false,
    ) {
        // Подсказка о единственной доступной стране показывается, только когда поле неактивно.
        val supportingText = SupportingText(
            SupportingText.formatted(R.string.hermes_available_only_to_country, title),
        ).takeUnless { isEnabled }?.content
        // Taps are guarded here as well, so the callback never fires while the field is disabled.
        ModelTextField(
            modifier = modifier,
            selectedText = title,
            title = R.string.hermes_receiver_country,
            hint = R.string.hermes_receiver_country,
            isEnabled = isEnabled,
            supportingText = supportingText,
            onClickCallback = { if (isEnabled) onClickCallback() },
        )
    }

    @Composable
    @Suppress("FunctionName")
    private fun SendingTypeField(
        title: String,
        onClickCallback: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        ModelTextField(
            modifier = modifier,
            selectedText = title,
            title = R.string.hermes_sending_type,
            hint = R.string.hermes_sending_type,
            isEnabled = true,
            onClickCallback = onClickCallback,
        )
    }

    @Composable
    @Suppress("FunctionName")
    private fun ContinueButton(
        state: HermesSendingCountryState,
        accept: (Actions) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // All six conditions must hold together. The account input must match `requiredLength`
        // exactly, not just stay under it. A name of only spaces counts as blank. `isInternalBank`
        // must be true, and the button is off while loading.
        val isEnabled = state.selectedCountry != null &&
            state.selectedSendingType != null &&
            state.accountNumberInput.length == requiredLength(state.accountNumberMaxLength) &&
            state.firstNameInput.isNotBlank() &&
            state.isInternalBank &&
            !state.isLoading
        AppButton(
            style = ButtonStyles.primary(
                title = R.string.common_continue,
                size = SizeToken.LargeSize,
                isEnabled = isEnabled,
            ),
            modifier = modifier.fillMaxWidth(),
            clickCallback = { accept(Actions.Continue) },
        )
    }

    @Composable
    @Suppress("FunctionName")
    private fun BottomSheets(
        state: HermesSendingCountryState,
        accept: (Actions) -> Unit,
    ) {
        // Each sheet is shown only while its model in the state is non-null. The sheets are
        // independent checks, so several non-null models would show several sheets at once.
        state.countryListBottomSheetModel?.let { model ->
            CountryBottomSheet(
                state = model,
                currentCountry = state.selectedCountry,
                onBackAction = { accept(Actions.BackFromCountryList) },
                onClickCallback = { accept(Actions.SelectCountry(it)) },
            )
        }

        state.sendingTypeListBottomSheetModel?.let { model ->
            SendingTypeBottomSheet(
                state = model,
                currentType = state.selectedSendingType,
                onBackAction = { accept(Actions.BackFromSendingType) },
                onClickCallback = { accept(Actions.SelectSendingType(it)) },
            )
        }

        // The current bank comes from `receiverBankModel`, and a selection is sent as
        // `SelectBank`, the same action the picker result produces.
        state.receiverBankListBottomSheetModel?.let { model ->
            ReceiverBankBottomSheet(
                state = model,
                currentBank = state.receiverBankModel,
                onBackAction = { accept(Actions.BackFromBankList) },
                onClickCallback = { accept(Actions.SelectBank(it)) },
            )
        }

        // The error sheet maps back, retry and the main click to three separate actions, which the
        // store handles.
        state.errorBottomSheetModel?.let { model ->
            ErrorBottomSheet(
                state = model,
                onBackAction = { accept(Actions.BackFromError) },
                onRetryCallback = { accept(Actions.RetryError) },
                onClickCallback = { accept(Actions.DismissError) },
            )
        }
    }
}
