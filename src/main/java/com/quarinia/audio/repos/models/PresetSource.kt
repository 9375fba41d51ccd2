package com.quarinia.audio.repos.models

/**
 * Enum class that represents the source of a preset : DESIGNATED OR USER
 */
enum class PresetSource {
    DESIGNATED,
    USER
}
