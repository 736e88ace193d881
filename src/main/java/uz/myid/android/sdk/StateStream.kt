package uz.myid.android.sdk

/** A screen model's stream of states or events, as its contracts name it (collected with onEach/launchIn). */
typealias StateStream<T> = kotlinx.coroutines.flow.Flow<T>
