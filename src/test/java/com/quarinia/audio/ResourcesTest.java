/*
 * Reads the app name through Robolectric's application, so the check passes only when the
 * generated R class and the packaged resource table agree.
 */
package com.quarinia.audio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resource package that build/resources.sh writes is the one the app runs with. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  @Test
  public void appResourcesLoad() {
    assertEquals("Quarinia Audio", RuntimeEnvironment.getApplication().getString(R.string.app_name));
  }
}
