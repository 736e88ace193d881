package uz.myid.android.sdk

/**
 * An event that a repository takes.
 */
interface RepositoryEvent
