/*
 * Actions that update a form's state: a chip selection, a page of recipients, or a query string.
 * UpdateChip hand-writes the equality, hash and string methods a data class would generate.
 * UpdateRecipients keeps identity equality.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.asiapay.recipients.model.Recipient

sealed interface FormAction {
    class UpdateChip(chips: ArrayList<BaseChip>, val selectedChip: BaseChip) : FormAction {
        /**
         * The same ArrayList instance is stored behind a read-only type, so later changes by the
         * caller show through here.
         */
        val chips: List<BaseChip> = chips

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UpdateChip) return false

            if (this.chips != other.chips) return false
            if (this.selectedChip != other.selectedChip) return false

            return true
        }

        override fun hashCode(): Int {
            var result = chips.hashCode()
            // The same 31-multiplier combination a data class uses, so equal chip lists and
            // selections give equal hashes.
            result = 31 * result + selectedChip.hashCode()
            return result
        }

        override fun toString(): String {
            return "UpdateChip(chips=$chips, selectedChip=$selectedChip)"
        }
    }
    class UpdateRecipients(val pd: PagingData<Recipient>) : FormAction
    data class UpdateQuery(val value: String) : FormAction
}
