package uz.myid.android.sdk

typealias JsonField = com.google.gson.annotations.SerializedName
