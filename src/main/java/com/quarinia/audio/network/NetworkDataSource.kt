/*
 * Declares an empty NetworkDataSource class with no members or behavior.
 */
package com.quarinia.audio.network

class NetworkDataSource
