package uz.myid.android.sdk

/**
 * What a suspending action runs in.
 */
interface ActionContext
