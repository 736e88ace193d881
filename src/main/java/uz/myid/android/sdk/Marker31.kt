package uz.myid.android.sdk

/**
 * Marks what an [ActionHandler3] takes: events, states and holders passed through one channel.
 */
interface Marker31
