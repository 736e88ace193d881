/*
 * Draws an 80dp wallet row. It starts with an avatar showing a wallet-type icon and the currency
 * name. Next comes either the balance or the wallet's error message, and under that the account
 * name with the last four digits from CardMasker. The error check appears twice, once to disable
 * the click and once to choose the text, so both checks must stay in step.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.gallenex.common.card.manager.base.AbstractWallet
import uz.gallenex.common.card.manager.models.wallet.AnorWallet
import uz.gallenex.common.card.manager.models.wallet.CashbackWallet
import uz.anormobile.retail.R

@Composable
public fun WalletCard(
  wallet: AbstractWallet,
  modifier: Modifier = Modifier,
  onClick: () -> Unit = {},
) {
  // CashbackWallet gets its own icon. AnorWallet and any other subtype share the plain wallet
  // icon.
  val icon = when (wallet) {
    is AnorWallet -> DrawableIcon(R.drawable.ic_payment_system_wallet_white)
    is CashbackWallet -> DrawableIcon(R.drawable.ic_payment_system_cashback_wallet_white)
    else -> DrawableIcon(R.drawable.ic_payment_system_wallet_white)
  }
  val avatar = AvatarModel.create(
    CardsWallet(wallet.amount.currency.name, icon),
    AvatarSize.Default,
    AvatarStyle.Default,
  )
  // The caller's modifier comes first, followed by the fixed 80dp height and a card-shaped surface
  // background. Padding is added after clickable, so the ripple and touch area cover the whole
  // row, padding included.
  val background = modifier
    .height(80.dp)
    .background(AppThemeTokens.colors.surface, AppThemeTokens.shapes.card)
  // Remembering the source keeps press state across recompositions, so a recomposition does not
  // reset an ongoing ripple.
  val interactionSource = remember { MutableInteractionSource() }
  val ripple = rememberRipple(bounded = true, color = AppThemeTokens.colors.ripple)
  Row(
    modifier = background
      .clickable(
        interactionSource = interactionSource,
        indication = ripple,
        // A wallet that reports an error is not clickable and shows the error instead of its balance.
        enabled = wallet.errorMessage.isNullOrBlank(),
        onClick = onClick,
      )
      .padding(horizontal = 16.dp, vertical = 8.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Avatar(avatar, Modifier)
    Column(
      modifier = Modifier
        .weight(1f)
        .padding(horizontal = 12.dp),
    ) {
      if (!wallet.errorMessage.isNullOrBlank()) {
        // The fallback to an empty string only satisfies the type, because this branch runs only
        // when errorMessage is non-blank.
        StyledText(
          text = wallet.errorMessage ?: "",
          modifier = Modifier,
          style = AppThemeTokens.typography.largeTitle2,
          color = AppThemeTokens.colors.error,
        )
      } else {
        AmountText(
          AmountTextModel.create(
            AmountValue.Money(wallet.amount.amount, wallet.amount.currency.name, AmountPrecision.Default),
            AmountTextSize.Default,
          )
        )
      }
      // Shows the account name, then a separator of two middle dots, then four digits from
      // CardMasker.lastDigits applied to accountNumber.
      StyledText(
        text = wallet.accountName + " \u00B7\u00B7 " + CardMasker.lastDigits(4, wallet.accountNumber),
        modifier = Modifier,
        style = AppThemeTokens.typography.caption,
        color = AppThemeTokens.colors.hint,
      )
    }
  }
}
