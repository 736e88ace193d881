package uz.myid.android.sdk

/**
 * Marks a member that sets a fragment's arguments bundle directly, beside the typed argument
 * setters.
 */
annotation class DirectArgumentsAccess
