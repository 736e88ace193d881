package uz.myid.android.sdk

typealias PathParam = retrofit2.http.Path
