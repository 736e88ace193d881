package uz.gallenex.retail.ui.main.model

import uz.myid.android.sdk.Jm4

data class FormData(
        @Jm4("id") val id: Long,
        @Jm4("jhi_schema") val jhi_schema: String,
        @Jm4("metadata") val metadata: String
)
