/*
 * Generic type over six parameter types and a result type R, adding no members beyond
 * ResultCallback11<R>.
 */
package uz.myid.android.sdk

interface SixParamFunction<P1, P2, P3, P4, P5, P6, R> : ResultCallback11<R>
