/*
 * Adapts a TransferEntry into whatever EntryFilters.of builds from its value.
 */
package uz.myid.android.sdk

internal object EntryMapper2 : (TransferEntry) -> Any {
    override fun invoke(entry: TransferEntry): Any {
        return EntryFilters.of(entry.value)
    }
}
