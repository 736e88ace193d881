/*
 * Shows a change-phone-number screen with a warning message that includes the previously used
 * number, an info card and a button to update the number. The view model is built from
 * ChangePhoneNumberDeps, and its store feeds this screen two ways: news handled in onCreate drives
 * navigation through the router, and states collected in Content drive the layout. Every user
 * action, including system back, the close icon, dismissing the loading dialog and the update
 * button, is sent back to the store as an event through accept.
 */
package uz.myid.android.sdk

import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.lifecycle.Lifecycle
import uz.anormobile.retail.R

internal class ChangePhoneNumberInfoFragment : BaseFragment() {
    /**
     * A DepsHolder that yields a deps object of another type fails the require with a message
     * naming both classes. Finding nothing anywhere throws IllegalStateException.
     */
    val viewModel: ChangePhoneNumberViewModelImpl by bindDeps {
        val fragment = this@ChangePhoneNumberInfoFragment
        // The deps are looked up in the parents first, then in the fragment itself.
        val deps = dependencyParents(fragment).firstNotNullOfOrNull { parent ->
            when (parent) {
                is ChangePhoneNumberDeps -> parent
                is DepsHolder -> findDeps(parent, this, ChangePhoneNumberDeps::class.java)?.also { found ->
                    require(found is ChangePhoneNumberDeps) {
                        "Another deps instance is associated instead of requested.\nRequested: ${ChangePhoneNumberDeps::class.java.name}, received: ${found.javaClass.name}"
                    }
                } as? ChangePhoneNumberDeps
                else -> null
            }
        } ?: when (val own = fragment as? Deps) {
            is ChangePhoneNumberDeps -> own
            is DepsHolder -> findDeps(own, this, ChangePhoneNumberDeps::class.java)?.also { found ->
                require(found is ChangePhoneNumberDeps) {
                    "Another deps instance is associated instead of requested.\nRequested: ${ChangePhoneNumberDeps::class.java.name}, received: ${found.javaClass.name}"
                }
            } as? ChangePhoneNumberDeps
            else -> null
        } ?: throw IllegalStateException("${ChangePhoneNumberDeps::class.java.name} can not be provided from the parent")
        ChangePhoneNumberViewModelImpl(deps)
    }

    /**
     * onCreate and Content both reach the store through get().
     */
    val uiState = viewModelHolder(Lifecycle.State.CREATED) {
        viewModel.store()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each news value maps to exactly one router call, so navigation happens here and not
        // inside the composable.
        uiState.get().news().bindTo(this) { news ->
            when (news) {
                ChangePhoneNumberNews.OpenUpdateNumber -> viewModel.router().openUpdateNumber()
                ChangePhoneNumberNews.Close -> viewModel.router().close()
            }
        }
    }

    @Composable
    override fun Content() {
        // collectAsState makes Content recompose whenever the store emits a new state.
        val viewState = uiState.get().states().collectAsState()

        val accept = uiState.get()::accept

        // Enabled unconditionally, so system back never pops the screen directly; it becomes a
        // Back event that the store decides on.
        BackHandler(true) {
            accept(ChangePhoneNumberEvent.Back)
        }

        // The dialog appears only while loading is non-null, and dismissing it is treated the same
        // as pressing back.
        viewState.value.loading?.let { loading ->
            LoadingDialog(loading) {
                accept(ChangePhoneNumberEvent.Back)
            }
        }

        Column(
            Modifier
                .fillMaxSize()
                .padding(start = 16.dp, end = 16.dp)
                .applyContentInsets()
                .applyInsets()
        ) {

            Toolbar(
                ToolbarTitle.Text(null),
                Modifier
                    .padding(vertical = 12.dp),
                navigation = ToolbarNavigation.Icon(
                    icon = DrawableIcon(R.drawable.close),
                    onClick = { accept(ChangePhoneNumberEvent.Back) }
                )
            )

            // The secondary text is formatted with the state's phone number, which can be null
            // here.
            InfoMessage(
                DrawableIcon(R.drawable.warning_circle),
                R.string.change_phone_number_you_already_have_an_account,
                Modifier
                    .padding(top = 40.dp),
                getString(R.string.change_phone_number_previously_used_number_, viewState.value.phoneNumber),
                appColors().textPrimary,
                appColors().textSecondary
            )

            // Weighted space on both sides, so the card is centered between the info and the button.
            Spacer(Modifier.weight(1f))
            InfoCard(
                Modifier
                    .background(appColors().backgroundSecondary, RoundedCornerShape(16.dp))
                    .padding(horizontal = 16.dp, vertical = 20.dp)
            )
            Spacer(Modifier.weight(1f))

            // The button is disabled while phoneNumber is null or empty, for example "" at first
            // load, matching the nullable value shown above.
            ButtonMaker(
                textRes = R.string.change_phone_number_update_number,
                enable = !viewState.value.phoneNumber.isNullOrEmpty(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 12.dp),
                clickListener = { accept(ChangePhoneNumberEvent.UpdateNumberClick) }
            )
        }
    }
}
