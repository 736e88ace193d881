/*
 * Member-less marker interface; implementing it only tags a type.
 */
package uz.myid.android.sdk

interface Marker24
