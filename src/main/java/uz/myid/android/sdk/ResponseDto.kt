package uz.myid.android.sdk

/** A reply of the installment review stage: its serial name tells the polymorphic decoder which one. */
interface ResponseDto
