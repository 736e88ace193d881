/*
 * Declares an empty interface; implementing it adds no members.
 */
package uz.myid.android.sdk

interface Marker23
