package uz.myid.android.sdk

/** The requisite payments' repository, under the name the requisites list and its paging source take it by. */
typealias CheckAccountRepository = RequisiteRepository
