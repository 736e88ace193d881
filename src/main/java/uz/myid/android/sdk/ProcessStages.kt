/*
 * Defines an HTTP request pipeline whose phases are passed to the Pipeline constructor in the
 * order Before, State, Monitoring, Engine, Receive.
 */
package uz.myid.android.sdk

public class ProcessStages : Pipeline<Any, HttpRequestBuilder>(
    beforeStage,
    stateStage,
    monitoringStage,
    engineStage,
    receiveStage,
) {

    override val d: Boolean = true

    /**
     * The phases are companion values, so every instance is built from the same Phase objects.
     */
    public companion object {

        public val beforeStage: Phase = Phase("Before")

        public val stateStage: Phase = Phase("State")

        public val monitoringStage: Phase = Phase("Monitoring")

        public val engineStage: Phase = Phase("Engine")

        public val receiveStage: Phase = Phase("Receive")
    }
}
