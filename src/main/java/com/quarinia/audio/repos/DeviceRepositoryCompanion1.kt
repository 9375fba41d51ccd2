/*
 * Stateless factory that builds a DeviceRepository from the untyped argument array it receives.
 */
package com.quarinia.audio.repos

/** Constructs a new [DeviceRepository]. */
private object DeviceRepositoryCompanion1 : (Array<Any>) -> DeviceRepository {
    override fun invoke(args: Array<Any>): DeviceRepository =
        DeviceRepository(args)
}
