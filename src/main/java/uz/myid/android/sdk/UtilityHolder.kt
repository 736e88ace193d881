/*
 * Memberless class holding neither state nor behaviour.
 */
package uz.myid.android.sdk

class UtilityHolder
