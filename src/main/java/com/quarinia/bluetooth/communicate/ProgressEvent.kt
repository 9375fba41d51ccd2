/*
 * An OtaEvent carrying an integer progress value, with no range enforced.
 */
package com.quarinia.bluetooth.communicate

class ProgressEvent(val progress: Int) : OtaEvent
