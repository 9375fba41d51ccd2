/*
 * Names the three modes a headset EQ can be in: edit, installed and preview.
 */
package com.quarinia.audio.ui.peq

enum class HeadsetEQMode {
    EDIT,
    INSTALLED,
    PREVIEW
}
