package app.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.controller.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** On Android the device facts pick the Android paths, never the iOS or Windows Phone ones. */
@RunWith(RobolectricTestRunner.class)
public class PlatformFacadeTest {

    @Test
    public void androidGetsTheDefaultHandler() {
        DeviceInfo.reset();
        assertEquals(DefaultPlatformHandler.class, PlatformFacade.getHandler().getClass());
        assertFalse(DeviceInfo.isTouchPlatform());
    }
}
