package uz.gallenex.retail.ui.main.fragments.payapplication.model

import uz.myid.android.sdk.Jm4

/**
 * Both fields are nullable because the response may omit them.
 */
data class OrderTriaResponse(@Jm4("id") val id:Long?,
                             @Jm4("success") val success:Boolean?)
