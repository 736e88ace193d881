/*
 * Comparator for saved payments that delegates to a shared comparison helper on their ids.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.home.model.SavedPaymentsData

/**
 * Orders saved payments by id, highest first.
 */
internal class SavedPaymentsByIdComparator : Comparator<SavedPaymentsData> {
    override fun compare(first: SavedPaymentsData, second: SavedPaymentsData): Int {
        // The second id is passed first, which reverses the natural order, so ids 3 and 7 sort
        // with 7 ahead of 3.
        return ComparisonHelper.compareValues(
            second.id,
            first.id,
        )
    }
}
