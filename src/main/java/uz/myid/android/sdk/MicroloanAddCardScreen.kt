/*
 * Draws the add-card step of the microloan form. Each user action becomes a MicroloanIntent passed
 * to handleIntent. The step shows a stepper header with back navigation and an informer. Below
 * those come the card form and a button to choose an existing card. A continue button sits at the
 * bottom. State is only read here, for the card form and for how the continue button is styled.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.anormobile.retail.R

@Composable
fun AddCardContent(
    microloanState: MicroloanState,
    handleIntent: (MicroloanIntent) -> Unit,
    modifier: Modifier = Modifier
) {
    // There is no top padding because the header adds its own 12dp above itself.
    Column(
        modifier = modifier
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        StepperHeader(
            heading = HeaderModel.StepperHeading(
                currentStep = 4, steps = 3, title = R.string.microloan_add_card
            ),
            modifier = Modifier
                .padding(start = 0.dp, top = 12.dp, end = 0.dp, bottom = 12.dp)
                .fillMaxWidth(1f)
                .bottomPadding(),
            onBackClick = { handleIntent(MicroloanIntent.OnBackClick) }
        )
        Spacer(modifier = Modifier.height(12.dp))
        // The informer icon is tinted with iconAccent from the theme accessor.
        Informer(
            InformerModel.Factory.create(
                text = R.string.microloan_add_card_main_informer,
                icon = InformerIcon.Factory(
                    R.drawable.ic_request_founds,
                    MaterialTheme.getLifecycleOwner().iconAccent
                )
            ),
            Modifier.fillMaxWidth(1f)
        )
        Spacer(modifier = Modifier.height(24.dp))
        // The card form receives the same state and handler, so its input changes flow through the
        // same intent path.
        CardForm(
            state = microloanState,
            handler = handleIntent
        )
        Spacer(modifier = Modifier.height(24.dp))
        // This outlined secondary action opens the list of saved cards through
        // OnSelectedCardOpenClick.
        AppButton(
            text = R.string.microloan_add_card_choose_from_my_cards,
            primaryColor = ButtonPalette.Defaults.primary,
            secondaryColor = ButtonDecoration.Outline,
            modifier = Modifier.fillMaxWidth(1f),
            hasBorder = false,
            hasArrow = false,
            leadingIcon = DrawableIcon(R.drawable.bank_card),
            onClick = { handleIntent(MicroloanIntent.OnSelectedCardOpenClick) },
        )
        // The weighted spacer takes all leftover column height, which pushes the continue button
        // to the bottom.
        Spacer(Modifier.weight(1f))

        // The border and arrow come from showContinueBorder and showContinueArrow in the state, so
        // the button's look follows the form state.
        AppButton(
            text = R.string.continue_button,
            primaryColor = ButtonPalette.Defaults.primary,
            hasBorder = microloanState.showContinueBorder,
            hasArrow = microloanState.showContinueArrow,
            modifier = Modifier.fillMaxWidth(1f),
            onClick = { handleIntent(MicroloanIntent.OnContinueClick) }
        )
    }
}
