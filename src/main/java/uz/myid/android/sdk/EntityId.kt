/*
 * Holds one Long identifier, which callers read through entityId.
 */
package uz.myid.android.sdk

class EntityId(val entityId: Long)
