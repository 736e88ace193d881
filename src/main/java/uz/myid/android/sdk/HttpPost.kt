package uz.myid.android.sdk

typealias HttpPost = retrofit2.http.POST
