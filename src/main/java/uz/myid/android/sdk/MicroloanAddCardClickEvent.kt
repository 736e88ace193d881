package uz.myid.android.sdk

class MicroloanAddCardClickEvent(

    contractorTin: String,

    loanId: Int

) : AnalyticsEvent(

    id = 4,

    name = "microloan_add_card_additional_click",

    category = "Microloan"

) {

    /**
     * Contractor TIN goes under "flow" and the loan id under "choice_id".
     */
    override val params: GrpcClient.() -> Unit = {

        setStringParam(contractorTin, "flow")

        setIntParam(loanId, "choice_id")

    }
}
