package uz.myid.android.sdk

/**
 * A capability of an HTTP engine: the [EngineCapability] that the plugins name.
 */
typealias Capability<T> = EngineCapability<T>
