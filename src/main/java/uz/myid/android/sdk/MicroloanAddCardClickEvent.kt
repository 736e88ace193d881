/*
 * Analytics click event of type 4 on the Microloan screen; constructor arguments are captured by
 * the params lambda, where put takes the value first and the key second.
 */
package uz.myid.android.sdk

class MicroloanAddCardClickEvent(

    contractorTin: String,

    loanId: Int

) : AnalyticsEvent(

    type = 4,

    name = "microloan_add_card_additional_click",

    screenName = "Microloan"

) {

    override val params: MessageSink.() -> Unit = {

        put(contractorTin, "flow")

        put(loanId, "choice_id")

    }
}
