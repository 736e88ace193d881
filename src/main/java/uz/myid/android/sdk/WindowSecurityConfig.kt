/*
 * Works out the window flag bits and security settings once, in init, from the construction
 * options, and compares instances by those derived values. equals and hashCode use the same six
 * fields, so equal configs hash alike.
 */
package uz.myid.android.sdk

class WindowSecurityConfig(
    windowFocusable: Boolean,
    screenSecured: Boolean,
    focusable: Boolean,
    secureMode: SecureFlagMode,
    touchable: Boolean,
    clippingEnabled: Boolean,
) {
    val flags: Int
    val inheritSecurity: Boolean
    val screenSecured: Boolean
    val focusable: Boolean
    val touchable: Boolean
    val hidden: Boolean

    /**
     * Bit 0 of defaultsMask forces windowFocusable off, otherwise secureReadable decides; every
     * other option is on, with Inherit. For example, mask 1 gives flags 262152 and inheritSecurity
     * true.
     */
    constructor(secureReadable: Boolean, defaultsMask: Int) : this(
        if ((defaultsMask and 1) != 0) false else secureReadable,
        true,
        true,
        SecureFlagMode.Inherit,
        true,
        true
    )

    init {
        // FLAG_WATCH_OUTSIDE_TOUCH, plus FLAG_NOT_FOCUSABLE when the window must not take focus
        var computedFlags = if (!windowFocusable) {
            262152
        } else {
            262144
        }

        // Only SecureOn adds the bit; Inherit instead sets inheritSecurity below and leaves flags
        // unchanged.
        if (secureMode == SecureFlagMode.SecureOn) {
            // FLAG_SECURE
            computedFlags = computedFlags or 0x2000
        }

        val computedInheritSecurity = secureMode == SecureFlagMode.Inherit

        // For example, a focusable window with SecureOn and clipping off gives 262144 + 8192 + 512
        // = 270848.
        if (!clippingEnabled) {
            // FLAG_LAYOUT_NO_LIMITS
            computedFlags = computedFlags or 0x200
        }

        flags = computedFlags
        inheritSecurity = computedInheritSecurity
        this.screenSecured = screenSecured
        this.focusable = focusable
        this.touchable = touchable
        // Always false after init, because no constructor sets it.
        hidden = false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is WindowSecurityConfig) {
            return false
        }
        if (flags != other.flags) {
            return false
        }
        if (inheritSecurity != other.inheritSecurity) {
            return false
        }
        if (screenSecured != other.screenSecured) {
            return false
        }
        if (focusable != other.focusable) {
            return false
        }
        if (touchable != other.touchable) {
            return false
        }
        return hidden == other.hidden
    }

    /**
     * A chain with multiplier 31 over the same fields as equals; 1231 and 1237 are the values
     * java.lang.Boolean.hashCode gives for true and false.
     */
    override fun hashCode(): Int {
        return ((((flags * 31 + (if (inheritSecurity) 1231 else 1237)) * 31 +
                (if (screenSecured) 1231 else 1237)) * 31 +
                (if (focusable) 1231 else 1237)) * 31 +
                (if (touchable) 1231 else 1237)) * 31 +
                (if (hidden) 1231 else 1237)
    }
}
