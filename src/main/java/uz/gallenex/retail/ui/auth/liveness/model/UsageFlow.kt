/*
 * Names the usage flows for liveness, where FORGET_KEY is the only one.
 */
package uz.gallenex.retail.ui.auth.liveness.model

enum class UsageFlow {
    FORGET_KEY
}
