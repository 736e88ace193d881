/*
 * Hosts the contact input form as a Compose screen and builds its dependency component from the
 * fragment arguments and a deps holder found among its parents. The view model comes from that
 * component. Its state drives the screen, and user input, back presses and the continue button are
 * sent back to it as actions. A contact picked in another activity returns through the result
 * launcher as ContactPhotoSelected. Navigation effects are collected from onCreate and routed
 * either to the card check or to exit.
 */
package uz.myid.android.sdk

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.compose.BackHandler as BackPressHandler
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import uz.gallenex.feature.contact.input.details.form.args.ContactInputDetailsFormArgs
import uz.gallenex.feature.microloan.check.card.args.MicroloanCheckCardArgs
import uz.anormobile.retail.R

class ContactInputDetailsFormFragment : BaseFragment() {

    /**
     * Runs on the first read of depsLazy.value. requireArguments fails if the fragment has no
     * arguments bundle.
     */
    private val depsLazy =
        bindDeps<ContactInputDetailsFormComponent> {
            val args = requireArguments().requireParcelable<ContactInputDetailsFormArgs>()
            val scope = this

            // A holder is either the requested deps itself or a provider able to resolve them
            fun lookupDeps(holder: Deps): ContactInputDetailsDeps? = when (holder) {
                is ContactInputDetailsDeps -> holder
                is DepsProvider -> {
                    val resolved = resolveDeps(holder, scope, ContactInputDetailsDeps::class.java)
                    // A provider that returns another deps type makes this throw instead of being
                    // skipped. A null result only moves the search on to the next holder.
                    if (resolved != null && resolved !is ContactInputDetailsDeps) {
                        throw IllegalArgumentException(
                            "Another deps instance is associated instead of requested.\nRequested: " +
                                    ContactInputDetailsDeps::class.java.name + ", received: " +
                                    resolved.javaClass.name
                        )
                    }
                    resolved as? ContactInputDetailsDeps
                }
                else -> null
            }

            // Parent holders are tried in the order parentDepsHolders returns them, and the first
            // match wins. The fragment itself is tried only if no parent matches, and error throws
            // IllegalStateException if that fails too.
            val parentComponent = parentDepsHolders(this@ContactInputDetailsFormFragment)
                .firstNotNullOfOrNull { lookupDeps(it) }
                ?: (this@ContactInputDetailsFormFragment as? Deps)?.let { lookupDeps(it) }
                ?: error(
                    "${ContactInputDetailsDeps::class.java} can not be provided from the parent"
                )
            ContactInputDetailsComponent(
                parentComponent = parentComponent,
                args = args
            )
        }


    /**
     * Building the view model reads depsLazy.value, so the component exists no later than the
     * first view model creation.
     */
    private val viewModelHolder =
        ViewModelHolder(
            this,
            ContactInputDetailsViewModel::class.java.name,
            Lifecycle.State.CREATED
        ) {
            depsLazy.value.contactInputDetailsViewModel()
        }

    /**
     * The launchers are registered in field initializers because registerForActivityResult has to
     * run before the fragment is created. The returned data URI, which may be null, is forwarded
     * as the selected contact.
     */
    private val intentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModelHolder.viewModel.accept(ContactInputAction.ContactPhotoSelected(it.data?.data))
        }

    /**
     * The permission result is ignored, so granting or denying does not trigger anything here.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) {}

    @Composable
    override fun Content() {
        val vmState by viewModelHolder.viewModel.stateFlow().wrapIntoState()
        val onAction = viewModelHolder.viewModel::accept
        BackPressHandler {
            onAction(ContactInputAction.ExitContactInputScreen)
        }

        // This runs once when the content enters composition, so the permission request is
        // not launched again on later recompositions.
        LaunchedEffect(Unit) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_CONTACTS
                )
                != PackageManager.PERMISSION_GRANTED
            ) {
                permissionLauncher.launch(Manifest.permission.READ_CONTACTS)
            }
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(appColors().background)
        ) {
            // The full-screen spinner shows only while loading with no contacts yet. Once contacts
            // exist, the button's loading state shows progress instead.
            if (vmState.isLoading && vmState.sourceContacts.isNullOrEmpty()) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(40.dp),
                        color = appColors().accent,
                        strokeWidth = 3.dp
                    )
                }
            }

            ContactInputDetailsScreen(
                state = vmState,
                contactsResultLauncher = intentLauncher,
                contactInputIntent = { intent -> onAction(intent) }
            )
            // This is null when sourceContacts is null, which hides the button. An empty list
            // gives true. Example: with maxNumberLength 9, a 9-character number with NoError
            // passes, while an 8-character one makes this false and disables the button.
            val canContinue =
                vmState.sourceContacts?.all {
                    it.contactPhoneNumber?.length == vmState.maxNumberLength &&
                            it.contactInputErrorState is CreditContactInputError.NoError
                }

            // The button is enabled only when every contact is valid and nothing is loading.
            canContinue?.let { allValid ->
                ButtonMaker(
                    textRes = R.string.common_continue,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 36.dp)
                        .align(Alignment.BottomCenter),
                    enable = allValid && !vmState.isLoading,
                    loading = vmState.isLoading,
                    clickListener = { onAction(ContactInputAction.ContactsSaved(vmState.selectedContacts)) }
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each effect builds MicroloanCheckCardArgs from the current state's microloanData and the
        // string "Contact", even when the effect is an exit.
        val effectsFlow = viewModelHolder.viewModel.asFlow()
        effectsFlow.bindTo(this) { effect ->
            val args = MicroloanCheckCardArgs(viewModelHolder.viewModel.state.microloanData, "Contact")
            // Effects of any other type are ignored.
            if (effect is ContactInputNavigationEvent.OpenSelectCardFragment) {
                depsLazy.value.router().openCheckCard(args)
            } else if (effect is ContactInputNavigationEvent.ExitContactInputScreen) {
                depsLazy.value.router().exit()
            }
        }
    }
}
