/*
 * Joins a holder and a callback over the same non-null result type.
 */
package uz.myid.android.sdk

interface ResultSource<R : Any> : ResultHolder3<R>, ResultCallback11<R>
