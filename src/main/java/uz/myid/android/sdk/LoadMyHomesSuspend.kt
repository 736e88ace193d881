package uz.myid.android.sdk

internal suspend fun MyHomesExecutor.loadMyHomes() {
    // Both outcomes go out as effects, so a failure never throws to the caller.
    repository.getMyHomesOrdered()
        .onSuccess { emitEffect(MyHomesMsg.Loaded(it)) }
        .onFailure { emitEffect(MyHomesMsg.LoadFailed) }
}
