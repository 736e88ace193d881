package uz.myid.android.sdk

/**
 * Request types
 */
sealed interface SdkRequestType {
    /**
     * Signifies request for getting exchange rate
     */
    data object GetCourse : SdkRequestType

    /**
     * Signifies request for obtaining monthly limit
     * */
    data object GetMonthlyLimit : SdkRequestType


}
