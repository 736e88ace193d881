/*
 * Adds no members and only renames SaveableConverter with the same two type parameters.
 */
package uz.myid.android.sdk

interface SaveableConverter2<Original, Saveable> : SaveableConverter<Original, Saveable>
