/*
 * Fixes Store3's three type parameters to SourceType, HistoryState and OutputType, adding no
 * members.
 */
package uz.myid.android.sdk

interface ResultCallback8 : Store3<SourceType, HistoryState, OutputType>
