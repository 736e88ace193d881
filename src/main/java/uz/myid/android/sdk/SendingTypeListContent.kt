/*
 * Adds one lazy-list item for each entry in list.items. The content type and the item content are
 * both built from those items, and the content also gets the current model and the onSelect
 * callback.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.hermes.sending.country.model.SendingTypeList
import uz.gallenex.feature.hermes.sending.country.model.SendingTypeModel

class SendingTypeListContent(
    private val list: SendingTypeList,
    private val model: SendingTypeModel,
    private val onSelect: (SendingTypeModel) -> Unit
) : Function1<LazyListScope, Unit> {

    override fun invoke(rt: LazyListScope) {
        val items = list.items
        // With key left null, items are keyed by their position, so reordering the list does not
        // keep each item's state with its entry.
        rt.items(
            items.size,
            key = null,
            contentType = SendingTypeContentType(items, NullResultProvider),
            itemContent = ComposableItemLambda(-632812321, SendingTypeItemContent(items, model, onSelect), true)
        )
    }}
