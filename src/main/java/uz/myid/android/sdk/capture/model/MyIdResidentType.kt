/*
 * Enum of a user's three residency types, with no other members.
 */
package uz.myid.android.sdk.capture.model

import androidx.annotation.Keep

/**
 * Foydalanuvchining rezidentlik turi.
 */
@Keep
public enum class MyIdResidentType {
    USER_DEFINED,
    RESIDENT,
    NON_RESIDENT
}
