package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.anormobile.retail.R
import uz.gallenex.feature.upt.flow.api.args.UptFlowArg
import uz.gallenex.feature.upt.flow.api.args.UptRootScreen
import uz.gallenex.feature.upt.sending.input.args.UptSendingInputArgs

/*
 * The UPT flow's host (UptFlowFragment, opened with UptFlowArg as ProfileScreenCommand's case 10
 * writes it) and its sending root, the country and receipt-method step, which no file holds: written
 * from what the amount input takes (UptSendingInputArgs). The step lists the countries
 * (TransferService `countries`), then the picked country's receipt methods with their currencies
 * (`transfer-types`); a method and currency opens the amount input. The first commit's executor
 * pieces of this step (CheckUserIsBlockedCoroutine, TransferCountryExecutorFetch, ...) name an
 * executor, a repository and states that are in no file.
 */

/** The countries, the country picked and its receipt methods. */
data class UptSendingCountryState(
    val countries: List<CountryResponse> = emptyList(),
    val country: CountryResponse? = null,
    val methods: List<TransferTypeResponse> = emptyList(),
    val loading: Boolean = false,
    val error: String? = null,
)

sealed interface UptSendingCountryIntent {
    class CountryPicked(val country: CountryResponse) : UptSendingCountryIntent
    class MethodPicked(val method: TransferTypeResponse, val currency: String) : UptSendingCountryIntent
}

/** The country step's store: the countries on start, a country's methods, a method opens the amount input. */
class UptSendingCountryStore(private val service: TransferService, private val openInput: (UptSendingInputArgs) -> Unit) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val states = MutableStateFlow(UptSendingCountryState(loading = true))
    val state: StateFlow<UptSendingCountryState> = states

    init {
        scope.launch {
            val answer = withContext(Dispatchers.IO) { service.getCountries() }
            states.update { it.copy(loading = false, countries = answer.getOrNull().orEmpty(), error = answer.exceptionOrNull()?.message) }
        }
    }

    fun accept(intent: UptSendingCountryIntent) {
        when (intent) {
            is UptSendingCountryIntent.CountryPicked -> {
                val id = intent.country.id ?: return
                states.update { it.copy(country = intent.country, methods = emptyList(), loading = true, error = null) }
                scope.launch {
                    val answer = withContext(Dispatchers.IO) { service.getTransferTypes(id) }
                    states.update { it.copy(loading = false, methods = answer.getOrNull().orEmpty(), error = answer.exceptionOrNull()?.message) }
                }
            }
            is UptSendingCountryIntent.MethodPicked -> {
                val country = states.value.country ?: return
                openInput(UptSendingInputArgs(country.code.orEmpty(), country.name.orEmpty(), intent.method.id ?: return, intent.method.name.orEmpty(), intent.currency))
            }
        }
    }
}

/** The UPT flow: its root screen as its argument names it (the sending root: the country step). */
class UptFlowFragment : BaseFragment2() {

    val store: UptSendingCountryStore by viewModel(Lifecycle.State.CREATED) {
        val deps = findDeps(this, AstraSendServices::class.java)
        UptSendingCountryStore(deps.transferService) { args ->
            AmountFormatter.openFragment(
                deps.activity.supportFragmentManager,
                UptSendingInputFragment().apply { arguments = androidx.core.os.bundleOf(UptSendingInputArgs::class.java.name to args) },
                true,
                true,
            )
        }
    }

    @Composable
    override fun Content() {
        if (requireArguments().argsFor<UptFlowArg>().screen != UptRootScreen.Sending) return
        val state by store.state.collectAsState()
        Column(Modifier.fillMaxSize().background(AppTheme.colors.background).padding(16.dp).verticalScroll(rememberScrollState())) {
            Header(state = HeadingHeader(text = stringResource(R.string.upt_title) + ": " + stringResource(R.string.international_transfer_send_tab)), onBackClick = {
                requireActivity().supportFragmentManager.popBackStack()
            })
            Text(stringResource(R.string.upt_country), Modifier.padding(top = 16.dp), color = AppTheme.colors.textSecondary)
            state.countries.forEach { country ->
                Text(
                    country.name.orEmpty(),
                    Modifier.fillMaxWidth().clickable { store.accept(UptSendingCountryIntent.CountryPicked(country)) }.padding(vertical = 8.dp),
                    color = if (country == state.country) AppTheme.colors.textPrimary else AppTheme.colors.textSecondary,
                )
            }
            if (state.country != null) Text(stringResource(R.string.upt_sending_type), Modifier.padding(top = 16.dp), color = AppTheme.colors.textSecondary)
            state.methods.forEach { method ->
                method.currencies.orEmpty().mapNotNull { it.alphaCode ?: it.name }.forEach { currency ->
                    Text(
                        "${method.name.orEmpty()} · $currency",
                        Modifier.fillMaxWidth().clickable { store.accept(UptSendingCountryIntent.MethodPicked(method, currency)) }.padding(vertical = 8.dp),
                        color = AppTheme.colors.textPrimary,
                    )
                }
            }
            state.error?.let { Text(it, Modifier.padding(top = 8.dp), color = AppTheme.colors.redDefault) }
        }
    }
}
