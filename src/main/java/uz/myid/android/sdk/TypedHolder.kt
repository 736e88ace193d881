/*
 * An empty generic class that carries only its type parameter P.
 */
package uz.myid.android.sdk

class TypedHolder<P>
