/*
 * Wraps one card-type choice as a no-argument callback. Invoking it sends a CardTypeSelected
 * action carrying the stored CardTypeModel to the owner dialog's view model.
 */
package uz.myid.android.sdk

import uz.anornank.feature.main.add.card.type.dataSource.model.CardTypeModel

internal class CardTypeSelectAction(
    private val owner: LabelPickerDialog,
    private val cardType: CardTypeModel
) : () -> Unit {
    override fun invoke() {
        owner.viewModel.accept(
            CardTypeAction.CardTypeSelected(cardType)
        )
    }
}
