/*
 * Holds a sending-cheque screen's Compose state, so composables that read it recompose when it
 * changes.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class SendingChequeState {
    /**
     * A delegated property reads and writes through snapshot state; the other fields expose
     * MutableState holders that start as null.
     */
    var selectedTab: Any by mutableStateOf<Any>(DefaultTab)
    val sender = mutableStateOf<Any?>(null)
    val receiver = mutableStateOf<Any?>(null)
    val amount = mutableStateOf<Any?>(null)
    val status = mutableStateOf<Any?>(null)
    val errorMessage = mutableStateOf<Any?>(null)
    val loading = mutableStateOf<Any?>(null)
}
