/*
 * Shows the result screen after a phone number change and routes the user onward when they leave
 * it. Dependencies are built lazily from the fragment's arguments, and a store is then created
 * from the view-model state those dependencies expose. The Compose content and the back handler
 * only send ExitAnimationAction values to that store. The store's labels come back as ExitChoice
 * values, which are handed to the router. The labels are bound in onCreate, so routing is wired
 * before any content can emit an action.
 */
package uz.myid.android.sdk

import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.os.BundleCompat
import androidx.lifecycle.Lifecycle
import uz.gallenex.feature.account.change.phone.number.success.args.ChangePhoneNumberSuccessArgs
import uz.anormobile.retail.R

class ChangePhoneNumberSuccessFragment : BaseFragment3() {

    /**
     * Throws IllegalArgumentException if the arguments bundle holds no
     * ChangePhoneNumberSuccessArgs under its class-name key, so a screen opened without args fails
     * at first dependency access.
     */
    private val depsHolder by DepsLazy(this, TransitionComponent::class.java.name) {
        // The screen cannot be built without its arguments.
        requireNotNull(
            BundleCompat.getParcelable(
                requireArguments(),
                ChangePhoneNumberSuccessArgs::class.java.name,
                ChangePhoneNumberSuccessArgs::class.java
            )
        )
        TransitionComponent(findDeps<ChangePhoneNumberSuccessDeps>(this@ChangePhoneNumberSuccessFragment))
    }

    /**
     * The store comes from the dependency holder's view-model state, so resolving it also forces
     * depsHolder and its argument check.
     */
    private val viewModelHolder = StoreLazyDelegate(
        this,
        ChangePhoneNumberViewModel::class.java.name,
        Lifecycle.State.CREATED
    ) {
        depsHolder.viewModelState
    }

    @Composable
    override fun Content() {
        val store = viewModelHolder.resolveStore()
        val onAction = store::accept

        // System back and the close icon both send Closing, so they exit the same way.
        BackHandler { onAction(ExitAnimationAction.Closing) }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, end = 16.dp)
                .applyInsets()
                .applyContentInsets()
        ) {
            Column {
                androidx.compose.material3.IconButton(onClick = { onAction(ExitAnimationAction.Closing) }) {
                    androidx.compose.material3.Icon(
                        androidx.compose.ui.res.painterResource(R.drawable.close),
                        contentDescription = null
                    )
                }
                StatusMessage(
                    icon = IconValue(resId = R.drawable.hourglass_circle),
                    title = R.string.change_phone_number_updating_phone_number,
                    modifier = Modifier.padding(top = 40.dp),
                    supportingText = R.string.change_phone_number_changing_phone_number_result,
                    supportingTextColor = AppTheme.colors.textSecondary
                )
            }
            // Aligned to the bottom of the Box, this button sends Continue rather than Closing,
            // which lets the store report a different ExitChoice than the close paths.
            ButtonMaker(
                textRes = R.string.common_to_home,
                sizeToken = SizeToken.LargeSize,
                style = ButtonStyle.SecondaryStyle,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 12.dp)
                    .align(Alignment.BottomCenter),
                clickListener = { onAction(ExitAnimationAction.Continue) }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every label the store emits is turned into a router call through handleExitChoice:
        // Continue calls onContinue and Exit calls onExit.
        viewModelHolder.resolveStore().labels.bindTo(this, Lifecycle.State.CREATED) { choice ->
            handleExitChoice(choice)
        }
    }

    // Routes the store's result to the matching navigation action.
    private fun handleExitChoice(choice: ExitChoice) = when (choice) {
        ExitChoice.Continue -> depsHolder.router.onContinue()
        ExitChoice.Exit -> depsHolder.router.onExit()
    }
}
