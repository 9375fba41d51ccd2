/*
 * Holds a current password and the new password that replaces it.
 */
package com.quarinia.audio.network.models

data class JaybirdPasswords(
  var currentPassword: String,
  var newPassword: String
)
