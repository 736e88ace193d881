/*
 * Read-only snapshot that registers itself as nested in a parent when created and unregisters on
 * dispose. It rejects writes and any nested registration on itself.
 */
package uz.myid.android.sdk

internal class ReadonlyTransparentSnapshot(
    snapshotId: Int,
    invalidSet: SnapshotIdSet,
    override val readObserver: ((Any) -> Unit)?,
    private val parentSnapshot: BaseSnapshot,
) : BaseSnapshot(snapshotId, invalidSet) {
    init {
        parentSnapshot.registerNested()
    }

    override val writeObserver: ((Any) -> Unit)?
        get() = null

    override val isReadOnly: Boolean
        get() = true

    override fun dispose() {
        if (!disposed) {
            // A snapshot that shares its parent's id, as withReadObserver copies do, is not closed
            // here; only one with a distinct id is.
            if (this.id != parentSnapshot.id) {
                close()
            }
            parentSnapshot.unregisterNested()
            super.dispose()
        }
    }

    override fun registerNested(): Unit =
        reportReadonlyAccess()

    override fun unregisterNested(): Unit =
        reportReadonlyAccess()

    override fun commitNested() {}

    override fun checkWritable(state: ValueTransformer) =
        error("Cannot modify a state object in a read-only snapshot")

    /**
     * The copy keeps this id, invalid set and parent, and its init registers it with the parent
     * again, so each copy needs its own dispose.
     */
    override fun withReadObserver(readObserver: ((Any) -> Unit)?): BaseSnapshot =
        ReadonlyTransparentSnapshot(
            readObserver = mergeReadObservers(readObserver, this.readObserver, true),
            snapshotId = id,
            invalidSet = invalid,
            parentSnapshot = parentSnapshot
        )
}
