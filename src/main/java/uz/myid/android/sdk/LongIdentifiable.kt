/*
 * Sealed marker type whose single implementation carries a Long id.
 */
package uz.myid.android.sdk

sealed interface LongIdentifiable {
    class LongIdHolder(val id: Long) : LongIdentifiable
}
