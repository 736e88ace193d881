/*
 * Lists the platform values a session can carry, including UNKNOWN.
 */
package uz.gallenex.retail.ui.main.fragments.profile.model

enum class SessionPlatform {
    ANDROID, IPHONE, WPHONE, WEB, POSTMAN, UNKNOWN
}
