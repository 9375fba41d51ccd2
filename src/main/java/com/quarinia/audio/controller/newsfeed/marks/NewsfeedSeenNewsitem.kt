/*
 * Pairs a newsfeed id with a list of seen-newsitem strings; toString prints the list's size, not
 * its entries.
 */
package com.quarinia.audio.controller.newsfeed.marks

class NewsfeedSeenNewsitem {
  var newsfeedId: String? = null
  var newsitemsSeen: ArrayList<String> = arrayListOf()

  override fun toString(): String {
    return "{" +
      ", newsfeedId='" + newsfeedId + '\'' +
      ", newsitemsSeen='" + newsitemsSeen.size + '\'' +
      '}'
  }

}
