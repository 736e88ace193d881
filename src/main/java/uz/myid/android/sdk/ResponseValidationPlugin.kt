/*
 * Holds an attribute key that marks validated responses, and a response-validation logger.
 */
package uz.myid.android.sdk

val validateMarkKey: AttributeKey<Unit> = AttributeKey<Unit>("ValidateMark")

val responseValidationLogger = logger("io.ktor.client.plugins.DefaultResponseValidation")
