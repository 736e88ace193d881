package uz.myid.android.sdk

typealias RequestPath = retrofit2.http.POST
