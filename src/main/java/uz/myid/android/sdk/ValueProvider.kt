package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import uz.gallenex.feature.myhome.flow.data.model.MyHomeChangeObserver

interface ValueProvider {
    /**
     * Each call supplies the flow of "my homes" changes (one Unit per change).
     */
    fun provide(): Flow<Unit>
}

/** The home changes, as the homes list's view model reads them. */
val ValueProvider.changes: Flow<Unit>
    get() = provide()

/** The home changes, as the payments tab reads them. */
fun ValueProvider.myHomeChanges(): Flow<Unit> = provide()

/**
 * The app's one notifier of "my homes" changes: the MyHome flow reports a change through
 * [MyHomeChangeObserver.onChange], and every collector of [provide] then reloads its homes.
 */
object MyHomeChangeNotifier : ValueProvider, MyHomeChangeObserver {
    private val changeFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    override fun provide(): Flow<Unit> = changeFlow.asSharedFlow()

    override fun onChange() {
        changeFlow.tryEmit(Unit)
    }
}
