/*
 * Turns a successful Response into a list update. Payload items are split into the ids of deleted
 * items and the live items. The live items are mapped through the provider's ItemMapper, and the
 * result is passed to the target as a ListRenderer together with the deleted-id set, the hasMore
 * flag, whether the query was null, and the cursor. A null payload yields an empty update instead.
 */
package uz.myid.android.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public final class ListLoadCallback implements SuccessCallback {
    public final ProviderRegistry.Provider mapper;
    public final ListTarget listener;
    public final String query;

    @Override
    public final void onSuccess(Object obj) {
        List emptyList;
        Response.Payload payload = ((Response) obj).getPayload();
        ListTarget listTarget = this.listener;
        // With no payload, the renderer gets empty items, no deleted ids and no more pages, and
        // the query string itself goes in the last argument where the cursor would go.
        if (payload == null) {
            emptyList = Collections.emptyList();
            ((ListRenderer) listTarget).showItems(emptyList, Collections.emptySet(), false, this.query == null, this.query);
            return;
        }
        List<Item> items = payload.getItems();
        // Presized to the full item count, because at most every item is live.
        ArrayList arrayList = new ArrayList(items.size());
        HashSet hashSet = new HashSet();
        // Deleted items are passed on by id only; the rest go through the mapper.
        for (Item item : items) {
            if (item.isDeleted()) {
                hashSet.add(item.getId());
            } else {
                arrayList.add(item);
            }
        }
        // Throws NullPointerException if the cursor is null, before any mapping happens.
        payload.getCursor().getClass();
        // Casts the provider's instance to ItemMapper; any other type fails with
        // ClassCastException.
        emptyList = ((Mappers.ItemMapper) this.mapper.instance).mapAll(arrayList);
        boolean hasMore = payload.hasMore();
        // True when the load was made without a query.
        boolean z = this.query == null;
        String cursor = payload.getCursor();
        ((ListRenderer) listTarget).showItems(emptyList, hashSet, hasMore, z, cursor);
    }

    public ListLoadCallback(String str, ListTarget listTarget, ProviderRegistry.Provider provider) {
        this.mapper = provider;
        this.listener = listTarget;
        this.query = str;
    }
}
