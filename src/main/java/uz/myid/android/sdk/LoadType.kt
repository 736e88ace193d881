/*
 * Three fixed load kinds; their ordinal order is REFRESH, PREPEND, APPEND.
 */
package uz.myid.android.sdk

enum class LoadType { REFRESH, PREPEND, APPEND }
