/*
 * Mutable holder pairing a color string with HeadphoneLocation lists grouped under string keys;
 * both fields start null.
 */
package com.quarinia.audio.database.tables.joins

import com.quarinia.audio.database.tables.HeadphoneLocation

import java.util.ArrayList
import java.util.HashMap

class HeadPhoneLocationInfo {
    var color: String? = null
    var locationList: HashMap<String, ArrayList<HeadphoneLocation>>? = null
}
