package uz.myid.android.sdk

typealias Post = retrofit2.http.POST
