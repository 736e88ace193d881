/*
 * Reads an ItemListState config into lists and registers four hooks on the setup scope: one for
 * the active flag, one for the items, and two for the entries (one of them synchronised).
 */
package uz.myid.android.sdk

class ClientPluginConfigurer : Function1<PluginSetupScope, Unit> {
    public override fun invoke(co: PluginSetupScope) {
        val list = CollectionSorter.toList((co.config as ItemListState).items)
        val c1 = CollectionSorter.toList((co.config as ItemListState).entries)
        val z = (co.config as ItemListState).isActive
        co.onHook(ActivationHook.ALTERNATE_INSTANCE, ClientPluginActive(z, null))
        co.onHook(ItemsHook.INSTANCE, ClientPluginItems(list, null))
        co.onHook(Preconditions2.HOOK, ClientPluginEntries(c1, null))
        co.onHook(
            SdkHelpers.thirdInstance,
            ClientPluginEntriesSync(c1, null)
        )
    }
}
