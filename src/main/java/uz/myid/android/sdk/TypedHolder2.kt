/*
 * Concrete BaseHolder subclass restricted to non-null types and adding no members.
 */
package uz.myid.android.sdk

class TypedHolder<T : Any> : BaseHolder<T>()
