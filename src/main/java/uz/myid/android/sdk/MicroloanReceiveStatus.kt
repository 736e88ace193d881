/*
 * Status screen for a received microloan, drawn entirely from the passed state and callbacks.
 * Nothing renders unless the state carries a loading status model. While loading it shows a
 * skeleton, and on failure it shows error content wired to onIntent. On success it shows the
 * status header, an optional title and amount, the receiver row, the card tile and two buttons.
 * User actions go out as MicroloanReceiveIntent values, and the receiver row and accept button
 * also call onDismiss afterwards.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.anormobile.retail.R

@Composable
fun MicroloanReceiveStatusScreen(
    state: MicroloanReceiveState,
    onDismiss: () -> Unit,
    onHomeButtonClicked: () -> Unit,
    onIntent: (MicroloanReceiveIntent) -> Unit
) {
    Column(
        modifier = Modifier.padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val modalState = state.loadingStatusModel
        if (modalState != null) {
            // The order matters: isLoading wins over the failure flag, and both win over
            // idLoadingSucceed when several are true. If none is set, the column stays empty.
            when {
                modalState.isLoading -> SkeletonLoader()
                modalState.isLoadDataFailed -> RenderErrorContent(onClick = onIntent)
                modalState.idLoadingSucceed -> {
                    // A missing status text, receiver name, phone, card title or icon URL becomes
                    // an empty string rather than hiding the element, so those items still render.
                    IconTitleRow(
                        icon = IconValue(R.drawable.double_success_circle),
                        title = StringValue(R.string.microloan_receive_status_title),
                        subtitle = StringValue(state.statusText ?: ""),
                        subtitleColor = AppTheme.colors.statusSubtitle
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // Title and amount appear only when both the response result and that field
                    // are present, but the spacers around them stay, so the gaps remain when they
                    // are absent.
                    state.responseResult?.title?.let {
                        StyledText(it)
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    state.responseResult?.balanceModel?.let {
                        AmountContent(it)
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    Icon(icon = IconValue(R.drawable.icon_arrow_down))
                    Spacer(modifier = Modifier.height(8.dp))
                    // Tapping the receiver row sends UserTryAgain and then calls onDismiss.
                    AvatarListItem(
                        item = AvatarListItemModel.create(
                            avatarModel = AvatarModel.Wallet(
                                WalletAvatar.create(
                                    AnorWalletBackground(
                                        StringValue(R.string.common_currency_uz),
                                        IconValue(R.drawable.bank_card)
                                    ),
                                    AvatarTint.Default
                                )
                            ),
                            style = CardItemStyle.LeftAgligned,
                            trailingAvatarStyle = StatusColors.DefaultStyle.TrailingIcon,
                            content = TitleSubtitle(
                                StringValue(state.receiverName ?: ""),
                                StringValue(state.receiverPhone ?: "")
                            ),
                        ),
                        onClick = {
                            onIntent(MicroloanReceiveIntent.UserTryAgain)
                            onDismiss()
                        }
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    IconTextCard(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // The card id from the state is read at tap time and sent with
                                // CardClicked, without dismissing.
                                onIntent(MicroloanReceiveIntent.CardClicked(state.cardId))
                            },
                        icon = IconValue(url = state.cardIconUrl ?: ""),
                        text = StringValue(state.cardTitle ?: "")
                    )
                    Spacer(modifier = Modifier.height(48.dp))
                    // UserAcceptOffer is sent before onDismiss, so the intent goes out before
                    // dismissal.
                    ActionButton(
                        text = StringValue(R.string.microloan_receive_button_go_to_microloan),
                        size = ButtonSize.Regular,
                        clickListener = {
                            onIntent(MicroloanReceiveIntent.UserAcceptOffer)
                            onDismiss()
                        },
                        modifier = Modifier.fillMaxWidth()
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // The home button only calls onHomeButtonClicked, and it sends no intent and
                    // skips onDismiss.
                    ActionButton(
                        text = StringValue(R.string.microloan_receive_button_go_to_main),
                        size = ButtonSize.Regular,
                        buttonStyle = SecondaryStyle,
                        modifier = Modifier.fillMaxWidth(),
                        clickListener = {
                            onHomeButtonClicked()
                        }
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
    }
}
