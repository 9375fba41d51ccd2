package com.quarinia.audio.util.image

import java.io.File

/**
 * Interface defines a method that uploads an image file and returns a string representing the image address
 */
public interface ImageUploader {
    /**
     * Upload the image to a file store and return an address for retrieval of the image.
     *
     * @param id identifier the image belongs to
     * @param file image file to upload
     * @return image address for retrieval of the image
     */
    public fun uploadImage(id: Long, file: File): String?
}
