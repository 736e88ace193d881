/*
 * Builds an analytics event's parameters by writing the given deposit name under "deposit_name".
 */
package uz.myid.android.sdk

class DepositParamsBuilder(private val depositName: String) : (MessageSink) -> Unit {
    override fun invoke(sink: MessageSink) {
        sink.setNamedValue(depositName, "deposit_name")
    }
}

typealias DepositEventParams = DepositParamsBuilder
