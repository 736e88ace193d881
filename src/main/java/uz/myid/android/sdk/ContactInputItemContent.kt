/*
 * Renders one row of a lazy list as a `PhoneNumberInput` bound to `items[index]`. It works from
 * Compose change bits: it computes which arguments changed, skips the whole row when nothing did,
 * and otherwise keeps two callbacks in remembered slots. Each of the two callbacks is rebuilt only
 * when its inputs change. The group calls must stay paired and in this order, because remembered
 * values are looked up by their position in the composition.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.gallenex.feature.contact.input.details.form.ui.model.ContactInputDetailsModel

internal class ContactInputItemContent(
    private val items: List<ContactInputDetailsModel>,
    private val onValueChanged: (String) -> Unit,
    private val callbacks: ContactPickLauncher
) : ComposableItemsFunction {

    /**
     * The remembered values come back as `Any?` and are cast to function types when passed on.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: ItemScope, index: Int, composer: UiComposer, changed: Int): Any {
        // Work out which of the scope and index arguments changed since the last composition
        var dirty = changed
        // Bits in mask 6 describe `scope`; when the caller passed none, an identity check sets 4
        // for changed or 2 for unchanged.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changedInstance(scope)) 4 else 2) or changed
        }
        // Bits in mask 0x30 describe `index`: 32 means changed, 16 means unchanged.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skipping needs `dirty & 0x93` to equal 146, for example with changed=0x80 and both
        // arguments unchanged: 0x80|2|16 = 146. With changed=0 the result is 18, so the row is
        // composed again.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val item = items[index]
            // Keeps only the scope bits (0xe) and the index bits (0x70) for the checks below.
            val itemFlags = (dirty and 0x70) or (dirty and 0xe)
            // Each group is opened with a fixed key and must be closed by `endReplaceGroup` before
            // the outer group closes.
            composer.startReplaceGroup(1734135272)
            val modifier = Modifier.padding(top = 24.dp)
            val valueDescription = item.contactValueDescription
            val phoneNumber = item.contactPhoneNumber
            val errorState = item.contactInputErrorState

            composer.startReplaceGroup(1734135626)
            val callbackChanged = composer.changedInstance(onValueChanged)
            // When the index is marked unchanged, 0x10 xor 0x30 gives 32, so `changed(index)` is
            // not asked. When there is no info, the result is 48, so it is asked. When the index
            // is marked changed (32), the second test already yields true.
            val indexFlags = (itemFlags and 0x70) xor 0x30
            val valueChangedInvalid =
                callbackChanged or ((indexFlags > 32 && composer.changed(index)) || (itemFlags and 0x30) == 32)
            var valueChanged = composer.rememberedValue()
            // On the first composition the slot holds `Empty`, so the callback is always created
            // once.
            if (valueChangedInvalid || valueChanged === UiComposer.Empty) {
                valueChanged = ContactValueChangedCallback(index, onValueChanged)
                composer.updateRememberedValue(valueChanged)
            }
            composer.endReplaceGroup()

            // Built again on every composition and not remembered.
            val pickContact = ContactPickAction(callbacks, onValueChanged, index)

            composer.startReplaceGroup(1734136201)
            val selectionCallbackChanged = composer.changedInstance(onValueChanged)
            val selectionInvalid =
                ((indexFlags > 32 && composer.changed(index)) || (itemFlags and 0x30) == 32) or
                    // Unlike the value callback, the selection callback also depends on the `item`
                    // instance.
                    selectionCallbackChanged or composer.changedInstance(item)
            var selection = composer.rememberedValue()
            if (selectionInvalid || selection === UiComposer.Empty) {
                selection = ContactSelectionCallback(onValueChanged, index, item)
                composer.updateRememberedValue(selection)
            }
            composer.endReplaceGroup()

            PhoneNumberInput(
                modifier = modifier,
                value = phoneNumber,
                valueDescription = valueDescription,
                errorState = errorState,
                onValueChanged = valueChanged as (Any?) -> Unit,
                onPickContact = pickContact,
                onPickTextFromInput = selection as (Any?) -> Unit,
                composer = composer,
                changedFlags = 6,
                composableIndex = 0
            )
            composer.endReplaceGroup()
        }
        return Unit
    }
}
