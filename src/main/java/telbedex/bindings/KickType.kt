/*
 * Defines the closed set of ten kick kinds as singleton objects whose toString returns the
 * lowercase key used in kick data. The icon and label lookups match incoming type strings against
 * these keys, so changing a key stops older strings from matching. For a new kind, the exhaustive
 * when in iconFor will demand a branch, while the string-matching lookups would quietly fall back
 * to their defaults.
 */
package telbedex.bindings

sealed class KickType {
    object Tap : KickType() {
        override fun toString(): String {
            return "tap"
        }
    }

    object Twist : KickType() {
        override fun toString(): String {
            return "twist"
        }
    }

    object Turn : KickType() {
        override fun toString(): String {
            return "turn"
        }
    }

    object Swish : KickType() {
        override fun toString(): String {
            return "swish"
        }
    }

    object Roll : KickType() {
        override fun toString(): String {
            return "roll"
        }
    }

    object Jab : KickType() {
        override fun toString(): String {
            return "jab"
        }
    }

    object Punch : KickType() {
        override fun toString(): String {
            return "punch"
        }
    }

    object Kick : KickType() {
        override fun toString(): String {
            return "kick"
        }
    }

    object Vibrate : KickType() {
        override fun toString(): String {
            return "vibrate"
        }
    }

    object Other : KickType() {
        override fun toString(): String {
            return "other"
        }
    }
}
