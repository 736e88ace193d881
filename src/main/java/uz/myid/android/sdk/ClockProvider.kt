package uz.myid.android.sdk

import androidx.compose.ui.layout.IntrinsicMeasurable

interface ClockProvider : IntrinsicMeasurable {

    /**
     * The constraints arrive packed into one Long.
     */
    fun measure(constraints: Long): ContentMeasurer
}
