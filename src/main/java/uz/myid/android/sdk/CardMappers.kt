/*
 * Maps an AbstractCard to the avatar list item that shows it in a list, and builds the input-field
 * arguments for the installment card selector. toCardUiModel pairs the app logo with a
 * payment-system icon chosen by the card's subclass. It wraps both in an image request keyed by
 * the card token, then fills the item's balance with the card's amount, currency name, card name
 * and masked PAN.
 */
package uz.myid.android.sdk

import androidx.annotation.DrawableRes
import uz.gallenex.common.card.manager.base.AbstractCard
import uz.gallenex.common.card.manager.models.AbstractHumoCard
import uz.gallenex.common.card.manager.models.AbstractUzCard
import uz.gallenex.common.card.manager.models.AbstractVisaCard
import uz.anormobile.retail.R

/**
 * The label is empty, so the hint text alone identifies the field to the user.
 */
internal fun createInstallmentSelectArgs() = InputFieldModel.create(
    label = "",
    size = FieldSize.Size1_1,
    isEditable = true,
    hintRes = R.string.installment_transfer_select_card,
)

internal fun AbstractCard.toCardUiModel(): AvatarListItem.Factory.DefaultImpl {
    val dependencies = InstallmentBackground
    val default = ComponentSize.ExtraSmall.instance
    // Humo, UzCard and Visa cards get their grey network icon. Any other subtype gets null from
    // getPaymentSystemIcon, so the logo is used again and receiverImage always has a value.
    val avatars = ImagePair(
        senderImage = IconValue(res = R.drawable.ic_gallenex),
        receiverImage = getPaymentSystemIcon()?.run(::IconValue)
            ?: IconValue(res = R.drawable.ic_gallenex),
    )
    val stub = avatars.let { ImageLoaderRequests.create(it, dependencies, default, token) }
    // The card token serves both as the list item's uid and as the image request key.
    return AvatarListItem.Factory.createWithDefaults(
        avatar = ModelStateB(model = stub),
        title = CardItemStyle.Default,
        subtitle = StatusColors.DefaultStyle,
        uid = token,
        centerAlighted = true,
        subtitleVisible = false,
        balanceVisible = true,
        balancePriority = BalancePriority(
            amount.value,
            amount.currency.name,
            name,
            maskedPan.run { CardMasker.mask(4, this) },
        ),
    )
}

@DrawableRes
private fun AbstractCard.getPaymentSystemIcon(): Int? = when (this) {
    is AbstractHumoCard -> R.drawable.ic_payment_system_humo_grey
    is AbstractUzCard -> R.drawable.ic_payment_system_uzcard_grey
    is AbstractVisaCard -> R.drawable.ic_payment_system_visa_grey
    else -> null
}
