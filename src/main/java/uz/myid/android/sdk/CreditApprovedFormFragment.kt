/*
 * Shows the credit-approved form screen in Compose and routes every user action to a view model as
 * CreditApprovedFormAction values. A lazily built component is assembled from the parent's deps
 * and the fragment's parcelable arguments, and it supplies the view model and feature toggles.
 * Content reads the view model's state flow and lays out a segment section, a loader, sheets and
 * the scrollable form with its bottom buttons. onCreate starts collecting the view model's labels
 * flow and records the activity as host, so the component and view model must be reachable by the
 * time onCreate runs.
 */
package uz.myid.android.sdk

import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import uz.gallenex.feature.credit.approved.form.args.CreditApprovedFormArgs
import uz.gallenex.feature.credit.approved.form.ui.model.DropDownItemModel
import uz.gallenex.feature.credit.approved.form.ui.model.DropDownModel
import uz.anormobile.retail.R

/**
 * Fragment for the Credit Approved Form screen.
 */
class CreditApprovedFormFragment : BaseFragment() {

    /**
     * Set in onCreate to the activity when that activity implements FormHost; it stays null before
     * onCreate and when the activity is of another type.
     */
    var host: FormHost? = null

    /**
     * Built on first access under the component's class name; building it needs the arguments
     * bundle and a deps source, so it cannot be read before the fragment is attached with
     * arguments.
     */
    internal val component: CreditApprovedFormComponent by ComponentLazy(
        this,
        CreditApprovedFormComponent::class.java.name,
    ) {
        val fragment: Fragment = this@CreditApprovedFormFragment
        val bundle = fragment.requireArguments()
        // The args are stored under the args class name as key, and a missing entry throws
        // IllegalArgumentException here.
        val args = requireNotNull(
            BundleCompat.getParcelable(
                bundle,
                CreditApprovedFormArgs::class.java.name,
                CreditApprovedFormArgs::class.java,
            )
        )

        // A holder is either the deps itself or a provider that is asked for the requested type.
        fun resolve(candidate: Deps): CreditApprovedFormDeps? = when (candidate) {
            is CreditApprovedFormDeps -> candidate
            is DepsProvider -> {
                // A provider that returns an object of another type fails the require below with
                // IllegalArgumentException, while a null result yields null so the search moves on
                // to the next candidate.
                val provided = findDeps(candidate, this, CreditApprovedFormDeps::class.java)
                if (provided != null) {
                    require(provided is CreditApprovedFormDeps) {
                        "Another deps instance is associated instead of requested.\nRequested: " +
                            "${CreditApprovedFormDeps::class.java.name}, received: ${provided.javaClass.name}"
                    }
                }
                provided as? CreditApprovedFormDeps
            }
            else -> null
        }

        // Candidates are tried in order and the first one that resolves wins; the fragment itself
        // is tried only if none does, and an IllegalStateException is thrown when both fail.
        val deps = depsCandidates(fragment).firstNotNullOfOrNull { resolve(it) }
            ?: (fragment as? Deps)?.let { resolve(it) }
            ?: throw IllegalStateException(
                "${CreditApprovedFormDeps::class.java} can not be provided from the parent"
            )
        CreditApprovedFormComponentImpl(deps, args)
    }

    /**
     * The view model comes from component.viewModel(), so reading it also forces the component to
     * be built.
     */
    private val _viewModel = StoreHolder<CreditApprovedFormViewModel>(
        this,
        CreditApprovedFormViewModel::class.java.name,
        Lifecycle.State.CREATED,
    ) { component.viewModel() }

    val viewModel: CreditApprovedFormViewModel get() = _viewModel.value

    @Composable
    override fun Content() {
        val state by viewModel.stateFlow().collectAsState()

        // Back presses are turned into HomeButtonClick, so the view model decides what back does.
        BackHandler {
            viewModel.accept(CreditApprovedFormAction.HomeButtonClick)
        }

        Box(modifier = Modifier.fillMaxSize()) {
            // The segment section is shown only when the state has a segment, and its callback
            // asks the view model to reload the form data.
            val segment = state.segment
            if (segment != null) {
                ModelSection(segment, Modifier.align(Alignment.Center)) {
                    viewModel.accept(CreditApprovedFormAction.LoadCreditApprovedFormData)
                }
            }
            if (state.isLoading) {
                Loader(LoaderStyle.fullScreen())
            }
            // The sheets and the form receive callbacks built from the view model and the name
            // "accept", so actions raised there go to the same view model.
            CreditApprovedFormSheets(
                state,
                PdfEventAcceptor(
                    1,
                    viewModel,
                    CreditApprovedFormViewModel::class.java,
                    "accept",
                    "accept(Ljava/lang/Object;)V",
                    0,
                )::invoke,
            )
            // Box draws children in order, so the form sits above the segment section, loader and
            // sheets.
            FormContent(
                state,
                PdfEventDispatcher(
                    1,
                    viewModel,
                    CreditApprovedFormViewModel::class.java,
                    "accept",
                    "accept(Ljava/lang/Object;)V",
                    0,
                )::invoke,
            )
        }
    }

    @Composable
    fun FormContent(
        state: CreditApprovedFormState,
        onAction: (CreditApprovedFormAction) -> Unit,
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            val scrollState = rememberScrollState()
            // The weighted column takes the height left over by BottomButtons, so only the form
            // body scrolls and the buttons stay below it.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(scrollState)
                    .simpleVerticalScrollbar(scrollState, 100f, 4.dp, 4.dp, appColors().scrollbar),
            ) {
                ScreenTitle(
                    UiText.Resource(R.string.credit_approved_form_title),
                    Modifier
                        .padding(top = 12.dp)
                        .padding(horizontal = 16.dp),
                    remember(onAction) { EmptyEventEmitter(onAction) },
                )

                state.resultContainer?.let {
                    ResultContainerView(it, Modifier.padding(horizontal = 16.dp))
                }

                // The banner needs both the InfoBannerFeature toggle on and a non-null banner in
                // the state; either one missing hides it.
                if (component.featureToggles().get(InfoBannerFeature).isEnabled) {
                    state.infoBanner?.let { banner ->
                        InfoBanner(
                            banner,
                            Modifier
                                .padding(horizontal = 16.dp)
                                .padding(bottom = 8.dp)
                                .fillMaxWidth(),
                        )
                    }
                }

                state.options?.let { options ->
                    OptionsList(
                        options,
                        Modifier.padding(horizontal = 16.dp),
                        onOptionClick = remember(onAction, state) { LongValueEventEmitter(onAction, state) },
                    )
                }

                ContactSection(state, Modifier, onAction)

                // The field shows state.selectedDropDownItem, so with no selection it shows an
                // empty value.
                state.dropDown?.let { dropDown ->
                    DropDownField(
                        dropDown,
                        state.selectedDropDownItem,
                        Modifier
                            .padding(horizontal = 16.dp, vertical = 8.dp)
                            .fillMaxWidth(),
                        onAction,
                    )
                }
            }
            BottomButtons(state, onAction)
        }
    }

    @Composable
    fun BottomButtons(
        state: CreditApprovedFormState,
        onAction: (CreditApprovedFormAction) -> Unit,
    ) {
        // The buttons appear only without a segment, which is the same condition that hides the
        // segment section in Content.
        if (state.segment == null) {
            ConfirmationCheckbox(state)

            // With a drop-down shown, continuing needs the accepted document and no selection error.
            val enabled = (state.selectionError == null && state.link?.isChecked == true) ||
                state.dropDown == null
            // Example: with a drop-down shown, no selection error and the document unchecked, the
            // button is disabled, while with no drop-down it is enabled whatever the link state.
            Button(
                R.string.common_continue,
                Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp)
                    .padding(horizontal = 16.dp),
                ButtonStyles.LargeSize,
                ButtonStyle.PrimaryStyle,
                enabled,
                onClick = remember(onAction) { DismissEventEmitter(onAction) },
            )
            // The refuse button has no enabled flag passed and uses an emitter keyed on both
            // onAction and state.
            Button(
                R.string.credit_approved_refuse_to_receive,
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp)
                    .padding(horizontal = 16.dp),
                ButtonStyles.LargeSize,
                ButtonStyle.SecondaryStyle,
                onClick = remember(onAction, state) { LimitEventEmitter(onAction, state) },
            )
        }
    }

    /**
     * Checkbox confirmation block for the document link.
     */
    @Composable
    fun ConfirmationCheckbox(state: CreditApprovedFormState) {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Without a link the row renders empty, and the text link is added only when the link
            // has a keyword.
            val link = state.link
            if (link != null) {
                SimpleCheckBox(link.isChecked, type = CheckBoxType.Regular) {
                    // The new checked value is the negation of the state's current one, so the box
                    // changes only after the view model publishes new state; example: isChecked
                    // false sends DocumentAcceptanceButtonClick(true).
                    viewModel.accept(CreditApprovedFormAction.DocumentAcceptanceButtonClick(!link.isChecked))
                }
                Spacer(Modifier.width(8.dp))
                val keyword = link.keyword
                if (keyword != null) {
                    TextLink(
                        link.title,
                        keyword,
                        textStyle = appTypography().body,
                        linkColor = appContentColors().link,
                        linkWeight = TextWeight.Emphasized,
                    ) {
                        // The click carries the state's agreement document and result container so
                        // the view model can act on the document without looking them up.
                        viewModel.accept(
                            CreditApprovedFormAction.DocumentLinkClick(state.agreementDocument, state.resultContainer)
                        )
                    }
                }
            }
        }
    }

    @Composable
    fun DropDownField(
        model: DropDownModel,
        selectedItem: DropDownItemModel?,
        modifier: Modifier = Modifier,
        onAction: (CreditApprovedFormAction) -> Unit,
    ) {
        // With no selected item the read-only field shows an empty string.
        val value = selectedItem?.value ?: ""
        val title = model.title
        val icon = DrawableIcon(R.drawable.chevron_down)
        val onIconClick = remember(onAction) { CloseEventEmitter(onAction) }
        // The field is read-only and its value-change callback does nothing; changes come only
        // through the icon and field click emitters.
        TextInputField(
            value,
            {},
            modifier,
            readOnly = true,
            label = title,
            trailing = FieldEndContent.IconButton(onIconClick, icon, true),
            onClick = remember(onAction) { RetryEventEmitter(onAction) },
        )
    }

    @Composable
    fun InfoBanner(
        model: InfoBannerModel,
        modifier: Modifier = Modifier,
    ) {
        InfoBannerCard(model, modifier)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val labels = viewModel.labelsFlow()
        // Labels are collected on lifecycleScope together with the CREATED state and this
        // fragment.
        lifecycleScope.launch(block = ApprovedFormStateCollector(labels, this, Lifecycle.State.CREATED, this))
        // The cast yields null rather than throwing when the activity does not implement FormHost.
        host = requireActivity() as? FormHost
    }
}
