/*
 * Builds UI models for choosing a card: an input field that prompts the user to pick one, and a
 * list item that shows any AbstractCard with its payment-system icon, balance, name and last four
 * PAN digits.
 */
package uz.myid.android.sdk

import uz.gallenex.common.card.manager.base.AbstractCard
import uz.gallenex.common.card.manager.models.AbstractHumoCard
import uz.gallenex.common.card.manager.models.AbstractUzCard
import uz.gallenex.common.card.manager.models.AbstractVisaCard
import uz.anormobile.retail.R

/**
 * The label is empty, so the visible prompt comes only from the string resource passed as
 * labelText.
 */
fun selectCardInputFieldModel() = InputFieldModel.create(
    label = "",
    size = FieldSize.Default,
    filled = true,
    labelText = R.string.installment_transfer_select_card
)

/**
 * The card token is both the item id and the avatar image URL. The second icon is a grey
 * payment-system logo picked by card subtype, and any other subtype falls back to the default
 * drawable. For a masked PAN ending in 1234, takeLast(4) yields 1234.
 */
fun AbstractCard.toCardItem() = AvatarListItem.create(
    avatar = AvatarState.ModelStateB(
        data = ImageLoaderRequests.create(
            icons = ImagePair(
                IconValue(R.drawable.ic_gallenex),
                IconValue(
                    when (this) {
                        is AbstractHumoCard -> R.drawable.ic_payment_system_humo_grey
                        is AbstractUzCard -> R.drawable.ic_payment_system_uzcard_grey
                        is AbstractVisaCard -> R.drawable.ic_payment_system_visa_grey
                        else -> R.drawable.ic_gallenex
                    }
                )
            ),
            shape = InstallmentBackground,
            size = AvatarSize.Medium,
            imageUrl = token
        )
    ),
    size = ListItemSize.Default,
    style = ListItemStyle.Default,
    id = token,
    enabled = true,
    clickable = true,
    text = CardStyle(
        amount.value,
        amount.currency.name,
        name,
        maskedPan.takeLast(4)
    )
)
