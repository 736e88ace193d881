package uz.myid.android.sdk.capture.model

import androidx.annotation.Keep

/**
 * Foydalanuvchining rezidentligi.
 * [UserDefined] Foydalanuvchi tomonidan tanlanadi.
 * [Resident] O'zbekistonda turar joy rasmiylashtirgan.
 * [NonResident] O'zbekistonda turar joy rasmiylashtirmagan.
 */
@Keep
public enum class MyIdResidency {
    /**
     * Names parallel MyIdResidentType but the two enums are separate types.
     */
    UserDefined,
    Resident,
    NonResident
}
