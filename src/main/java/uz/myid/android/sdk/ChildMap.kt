package uz.myid.android.sdk

/**
 * The children that a repository update or fetch is made for.
 */
interface ChildMap
