package uz.myid.android.sdk

/**
 * A capability of an HTTP engine; [T] is the configuration it takes.
 */
interface EngineCapability<T>
