/*
 * Checked exception, so any method throwing it must declare it.
 */
package com.quarinia.error;

public class InvalidDeviceNameException extends Exception {

  public InvalidDeviceNameException() {
    super();
  }

  public InvalidDeviceNameException(String message) {
    super(message);
  }
}
