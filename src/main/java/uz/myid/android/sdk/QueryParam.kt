package uz.myid.android.sdk

typealias QueryParam = retrofit2.http.Query
