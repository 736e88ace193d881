package uz.myid.android.sdk

typealias RetrofitBuilder = retrofit2.Retrofit
