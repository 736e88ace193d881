/*
 * Exposes an ActionStore2 config alongside the inherited UptSendingOtpDeps dependencies.
 */
package uz.myid.android.sdk

interface ConfigProvider : UptSendingOtpDeps {
    fun getConfig(): ActionStore2
}
