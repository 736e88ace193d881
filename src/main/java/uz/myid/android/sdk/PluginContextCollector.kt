/*
 * Forwards a value to the container's collector, suspending during emit.
 */
package uz.myid.android.sdk

internal suspend fun RealContainer<Any, Any>.emitPluginValue(value: Any) {
    collector.emit(value)
}
