package uz.myid.android.sdk

/** OkHttp's response body, under the name the requisite payments' API returns it by. */
typealias ResponseBody = okhttp3.ResponseBody
