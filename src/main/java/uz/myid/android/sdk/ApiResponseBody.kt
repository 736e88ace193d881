package uz.myid.android.sdk

typealias ApiResponseBody = okhttp3.ResponseBody
