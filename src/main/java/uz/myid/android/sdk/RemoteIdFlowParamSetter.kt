/*
 * Function object that, when invoked on a MessageSink, writes the enable flag under
 * enable_new_remote_id_flow.
 */
package uz.myid.android.sdk

class RemoteIdFlowParamSetter(private val enable: Boolean) : (MessageSink) -> Unit {



    override fun invoke(grpcClient: MessageSink) {

        grpcClient.setNamedValue(enable, "enable_new_remote_id_flow")

    }

}
