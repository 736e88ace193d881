/*
 * Declares an always-enabled stage sequence whose five named phases are registered in the order
 * Receive, Parse, Transform, State, After.
 */
package uz.myid.android.sdk

class TransferStages : StageSequence<HttpResponseContainer, Call3>(
    receiveStage,
    parseStage,
    transformStage,
    stateStage,
    afterStage,
) {

    override val enabled: Boolean = true

    companion object {
        /**
         * These are companion fields, so every TransferStages instance shares the same phase
         * objects.
         */
        @JvmField
        val receiveStage = Phase("Receive")

        @JvmField
        val parseStage = Phase("Parse")

        @JvmField
        val transformStage = Phase("Transform")

        @JvmField
        val stateStage = Phase("State")

        @JvmField
        val afterStage = Phase("After")
    }
}
