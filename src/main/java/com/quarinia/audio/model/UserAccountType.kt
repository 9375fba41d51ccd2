package com.quarinia.audio.model

/**
 * Class describing the user's account type.
 */
enum class UserAccountType {
    /**
     * Declaration order fixes ordinal() and values(); valueOf() accepts these names.
     */
    JAYBIRD,
    FACEBOOK,
    GOOGLE,
    SPOTIFY
}
