/*
 * Builds an AuthRepository by spreading the argument array into its constructor.
 */
package com.quarinia.audio.repos

internal object AuthRepositoryFactory : (Array<out Any>) -> AuthRepository {
    override fun invoke(p0: Array<out Any>): AuthRepository = AuthRepository(*p0)
}
