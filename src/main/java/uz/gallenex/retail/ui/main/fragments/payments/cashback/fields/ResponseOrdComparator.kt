/*
 * Sorts recipient field responses by jsonContent.ord ascending for getRecipientFields;
 * compareValues puts null values first.
 */
package uz.gallenex.retail.ui.main.fragments.payments.cashback.fields

import uz.gallenex.legacy.payment.model.RecipientFieldResponse

internal class ResponseOrdComparator : Comparator<RecipientFieldResponse> {

    override fun compare(o1: RecipientFieldResponse, o2: RecipientFieldResponse): Int {
        return compareValues(o1.jsonContent.ord, o2.jsonContent.ord)
    }
}
