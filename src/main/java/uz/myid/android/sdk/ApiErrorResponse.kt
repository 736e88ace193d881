/*
 * Carries an error's code, message and parameters as a ScreenEvent18.
 */
package uz.myid.android.sdk

class ApiErrorResponse(
    code: String,
    message: String,
    params: Map<String, Any?>,
) : ScreenEvent18(code, message, params)
