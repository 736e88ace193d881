package uz.myid.android.sdk

/**
 * Navigation result that carries no data.
 */
internal class EmptyNavResult : NavResult
