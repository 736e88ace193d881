/*
 * Shows a questionnaire form in Compose and connects it to a store whose state drives the screen
 * and whose labels drive navigation. A component holder builds the component from the fragment
 * arguments and from QuestionnaireFormDeps found through the parent fragments. The store holder
 * takes its store from that component. Content draws the overlay for the current screen, the
 * questions and a Continue button that sends SaveForm. onCreate turns labels into navigation, and
 * onStop sends SaveForm when Continue was not pressed, so the flag below decides which labels
 * navigate.
 */
package uz.myid.android.sdk

import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import uz.gallenex.feature.contact.input.details.form.args.ContactInputDetailsFormArgs
import uz.gallenex.feature.microloan.check.card.args.MicroloanCheckCardArgs
import uz.gallenex.feature.microloan.contact.details.form.data.args.ContactDetailsFormArgs
import uz.gallenex.feature.microloan.questionnaire.form.args.QuestionnaireFormArgs
import uz.gallenex.feature.microloan.questionnaire.form.data.model.QuestionnaireModelList
import uz.gallenex.feature.microloan.send.application.args.MicroloanSendApplicationArgs
import uz.anormobile.retail.R
import uz.myid.android.sdk.FormLoadFailureScreen.showLoadFailure
import uz.myid.android.sdk.QuestionnaireFormScreenComponent as QuestionnaireFormComponent
import uz.myid.android.sdk.QuestionnaireFormScreenComponentImpl as QuestionnaireFormComponentImpl
import uz.myid.android.sdk.QuestionnaireFormScreenContent as QuestionnaireContent

class QuestionnaireFormFragment : BaseComposeFragment() {

    /**
     * Separates saves the user asked for from the save sent by onStop. The Continue click sets it,
     * and nothing in this class clears it.
     */
    private var isContinuePressed = false

    private val viewModelDelegate =
        ComponentHolder<QuestionnaireFormComponent>(this, QuestionnaireFormComponent::class.java.name) {
            val fragment: Fragment = this@QuestionnaireFormFragment
            val bundle = fragment.requireArguments()
            // Fails with an exception when the arguments bundle has no QuestionnaireFormArgs
            // stored under that class name as its key.
            val args = requireNotNull(
                BundleCompat.getParcelable(
                    bundle,
                    QuestionnaireFormArgs::class.java.name,
                    QuestionnaireFormArgs::class.java,
                )
            )

            val scope = this

            // A direct QuestionnaireFormDeps is returned as is, and a DepsHolder is searched with
            // findDeps. Any other Deps gives null, so the search moves on to the next candidate.
            fun resolve(candidate: Deps): QuestionnaireFormDeps? = when (candidate) {
                is QuestionnaireFormDeps -> candidate
                is DepsHolder -> {
                    val found = findDeps(candidate, scope, QuestionnaireFormDeps::class.java)
                    // A match of the wrong type is an error and is not skipped, so a wrongly bound
                    // holder fails at once and does not fall through to the fragment.
                    if (found != null && found !is QuestionnaireFormDeps) {
                        throw IllegalArgumentException(
                            "Another deps instance is associated instead of requested.\nRequested: " +
                                QuestionnaireFormDeps::class.java.name + ", received: " + found.javaClass.name
                        )
                    }
                    found as? QuestionnaireFormDeps
                }
                else -> null
            }

            // The parents are asked first, the fragment itself only as a fallback
            val deps = findParentDeps(fragment).firstNotNullOfOrNull { candidate -> resolve(candidate) }
                ?: (fragment as? Deps)?.let { candidate -> resolve(candidate) }
                ?: throw IllegalStateException("${QuestionnaireFormDeps::class.java} can not be provided from the parent")

            QuestionnaireFormComponentImpl(deps, args)
        }

    /**
     * Keyed by the store class name with Lifecycle.State.CREATED. The store itself is produced by
     * the component's store(), so it depends on the dependency lookup above.
     */
    private val stateStoreDelegate =
        StoreHolder(this, QuestionnaireFormStore::class.java.name, Lifecycle.State.CREATED) {
            viewModelDelegate.value
                .store()
        }

    val navigator: QuestionnaireNavigator
        get() = viewModelDelegate
            .value
            .navigator()

    val formStore: QuestionnaireFormStore
        get() = stateStoreDelegate.get()

    @Composable
    override fun Content() {
        // Each state emission recomposes Content, and later code reads state only through this
        // value.
        val state by formStore.states.collectAsState()
        val accept = formStore::accept

        // System back becomes a store intent, so the store decides what happens. A resulting Close
        // label pops the screen even if Continue was never pressed.
        BackHandler { accept(QuestionnaireFormIntent.BackClicked) }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background)
        ) {
            // Box draws its children in order, so the question list and the button below are drawn
            // on top of whichever overlay this picks. NONE and any other screen draw nothing here.
            when (state.screen) {
                QuestionnaireFormScreen.LOADING_FORM -> LoadingContent()
                QuestionnaireFormScreen.LOAD_FORM_FAILURE -> showLoadFailure { intent -> accept(intent) }
                QuestionnaireFormScreen.SAVE_FORM_FAILURE -> {
                    SaveFailureContent(
                        hasTroubleIcon = state.saveFailed,
                        onButtonClick = { intent -> accept(intent) },
                    )
                }

                QuestionnaireFormScreen.NONE -> Unit
                else -> Unit
            }

            // When questions is null, no list is shown. The 100dp bottom padding keeps the last
            // items clear of the pinned button.
            state.questions?.let { questions ->
                QuestionnaireContent(
                    uiState = state,
                    uiList = QuestionnaireModelList(questions),
                    modifier = Modifier.padding(bottom = 100.dp),
                    onAction = { intent -> accept(intent) },
                )
            }

            // For example, canContinue true with loading true gives a disabled button showing its
            // loading state. The flag is set before SaveForm so that labels from this save pass
            // the filter in onCreate.
            AppButton(
                R.string.common_continue,
                Modifier
                    .padding(
                        start = 16.dp,
                        top = 20.dp,
                        end = 16.dp,
                        bottom = 36.dp,
                    )
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                AppButtonStyle.Type.Primary,
                enabled = state.canContinue && !state.loading,
                loading = state.loading,
                onClick = {
                    isContinuePressed = true
                    formStore.accept(QuestionnaireFormIntent.SaveForm)
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val labels = formStore.labels
        lifecycleScope.launch {
            // Labels are collected from STARTED, so navigation events are not handled while the
            // fragment is stopped.
            labels.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect { action ->
                // A step reached by the stop-time autosave, not by Continue, does not navigate.
                if (!isContinuePressed && action !is QuestionnaireFormLabel.Close) return@collect
                // All four argument sets are built from the current requestId for every label,
                // although each branch below uses only one of them.
                val activationArgs = ContactInputDetailsFormArgs(formStore.state.requestId, null)
                val detailsArgs = ContactDetailsFormArgs(formStore.state.requestId)
                val cardArgs = MicroloanCheckCardArgs(formStore.state.requestId, "Anketa")
                val applicationArgs = MicroloanSendApplicationArgs(formStore.state.requestId, emptyList())
                when (action) {
                    is QuestionnaireFormLabel.OpenContactInputDetails -> navigator.openContactInputDetails(activationArgs)

                    is QuestionnaireFormLabel.Close -> navigator.back()

                    is QuestionnaireFormLabel.OpenContactDetails -> {
                        // The screen is popped first and the next one is opened afterwards, so the
                        // next screen replaces the questionnaire instead of stacking on top of it.
                        navigator.back()
                        navigator.openContactDetails(detailsArgs)
                    }

                    is QuestionnaireFormLabel.OpenSendApplication -> {
                        navigator.back()
                        navigator.openSendApplication(applicationArgs)
                    }

                    is QuestionnaireFormLabel.OpenCheckCard -> {
                        navigator.back()
                        navigator.openCheckCard(cardArgs)
                    }
                }
            }
        }
    }

    /**
     * Saves the form when the screen stops without Continue having been pressed. Any label that
     * save produces is dropped by the filter in onCreate unless it is Close.
     */
    override fun onStop() {
        super.onStop()

        if (!isContinuePressed) {
            formStore.accept(QuestionnaireFormIntent.SaveForm)
        }
    }
}
