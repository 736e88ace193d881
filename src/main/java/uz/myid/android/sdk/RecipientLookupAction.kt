/*
 * Filters the given fields by the query. For each match it starts observing service fields on the
 * fragment's view lifecycle, with a RecipientFieldsObserver bound to that match's recipient id.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.database.model.FieldWithValues

class RecipientLookupAction(
    private val query: String,
    private val fragment: CameraScreen
) : Lambda(1), Function1<List<FieldWithValues>, Unit> {

    override fun invoke(fields: List<FieldWithValues>) {
        for (item in fields.asSequence().filter(FieldQueryFilter(query))) {
            // A null recipient id becomes 0.
            val recipientId = item.field.recipientId ?: 0L
            // Every match queries the same service id, so only recipientId differs between the
            // observers.
            val fieldsData = fragment.viewModel().repository.database.serviceFieldsDao().getFields(1151L)
            val observer = RecipientFieldsObserver(recipientId, fragment)
            fieldsData.observe(fragment.viewLifecycleOwner, CameraScreen.ObserverAdapter(observer))
        }
    }
}
