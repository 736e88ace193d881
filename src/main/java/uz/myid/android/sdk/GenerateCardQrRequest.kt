package uz.myid.android.sdk

data class GenerateCardQrRequest(

    @field:Jm4("card_id")
    val cardId: Long
)
