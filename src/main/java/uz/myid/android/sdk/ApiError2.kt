/*
 * Gives DefaultResponse<T> a second name; both names denote one type.
 */
package uz.myid.android.sdk

typealias ApiError2<T> = DefaultResponse<T>
