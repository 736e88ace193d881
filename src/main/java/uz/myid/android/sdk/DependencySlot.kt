package uz.myid.android.sdk

/**
 * The slot that a resolver fills with a dependency.
 */
interface DependencySlot
