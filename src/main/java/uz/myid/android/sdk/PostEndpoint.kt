package uz.myid.android.sdk

typealias PostEndpoint = retrofit2.http.POST
