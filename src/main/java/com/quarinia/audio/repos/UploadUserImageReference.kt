/*
 * Wraps AuthRepository.uploadUserImage as a suspending function value that takes an image file and
 * returns the upload Result.
 */
package com.quarinia.audio.repos

import com.quarinia.audio.database.tables.User

import java.io.File

internal class UploadUserImageReference(private val receiver: AuthRepository) : suspend (File) -> Result<User?> {
    override suspend operator fun invoke(p1: File): Result<User?> =
        receiver.uploadUserImage(p1)
}
