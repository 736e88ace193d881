package uz.myid.android.sdk

/**
 * Base of what a data store holds: its data of type [T].
 */
abstract class DataHolderBase<T>
