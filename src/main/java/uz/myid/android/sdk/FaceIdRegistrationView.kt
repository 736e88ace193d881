/*
 * Describes one analytics event with a fixed type, event name and no screen name.
 */
package uz.myid.android.sdk

class FaceIdRegistrationView : AnalyticsEvent2(
    type = 6,
    name = "reg_face_id_view",
    screenName = null
)
