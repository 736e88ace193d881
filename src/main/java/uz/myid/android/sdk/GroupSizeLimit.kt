package uz.myid.android.sdk

/**
 * How many drivers a policy admits: any number, or up to five named people. The ordinal is what
 * the policy request sends as its driver limit.
 */
enum class GroupSizeLimit {
    UNLIMITED,
    UP_TO_FIVE_PEOPLE
}
