/*
 * Runs the legacy and Lollipop controllers against Robolectric's camera shadows. It checks the
 * flash mode and state after each switch. For the Lollipop controller it also checks a switch-off
 * that comes before the camera opens.
 */
package app.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.hardware.camera2.CaptureRequest;
import android.os.Looper;

import com.torrivex.ink.flashlight.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class ControllersTest {

    @Test
    public void legacyControllerSetsTheTorchModeAndBackToOff() {
        LegacyFlashController controller = new LegacyFlashController(Phone.app());

        controller.turnOn();
        // Kept because turnOff sets controller.camera to null.
        Camera camera = controller.camera;
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        assertTrue(shadowOf(camera).isPreviewing());
        assertEquals(FlashState.SwitchedOn, controller.state);

        controller.turnOff();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
        assertTrue(shadowOf(camera).isReleased());
        assertEquals(FlashState.SwitchedOff, controller.state);
    }

    @Test
    public void lollipopControllerRequestsTheTorchWhenItsCameraOpens() throws Exception {
        Phone.withFlashCamera();
        LollipopFlashController controller = new LollipopFlashController(Phone.app());

        controller.turnOn();
        // Runs the queued onOpened and onConfigured callbacks, which are delivered on the main
        // looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Phone.CAMERA, controller.camera.getId());
        assertEquals(CaptureRequest.FLASH_MODE_TORCH, (int) controller.torchRequest.get(CaptureRequest.FLASH_MODE));
        assertEquals(FlashState.SwitchedOn, controller.state);

        controller.turnOff();
        assertNull(controller.camera);
        assertEquals(FlashState.SwitchedOff, controller.state);

        // Off before the camera has opened, as in a short pulse: the torch is never requested.
        controller.torchRequest = null;
        controller.turnOn();
        // turnOff runs before the looper is idled, so onOpened finds SwitchedOff and closes the
        // device.
        controller.turnOff();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.camera);
        assertNull(controller.torchRequest);
    }
}
