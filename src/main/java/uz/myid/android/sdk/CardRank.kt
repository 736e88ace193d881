/*
 * A Compose State of Int that also carries an integer index.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.State

interface CardRank : State<Int> {
    val index: Int
}
