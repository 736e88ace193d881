package uz.myid.android.sdk

/** The bank's main API under the name the component and the repositories give it. */
typealias ApiService2 = MainApiService
