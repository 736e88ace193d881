package uz.myid.android.sdk

/** [ApiResponse], under the shrunk name that the ski-resort models implement it by. */
typealias AI2 = ApiResponse
