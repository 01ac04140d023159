package app.flash;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.os.Build;

import app.controller.FlashController;
import app.controller.LegacyFlashController;
import app.controller.LollipopFlashController;
import app.controller.MarshmallowFlashController;
import app.controller.FlashState;

import java.io.Serializable;

/**
 * Holds the single flash controller. Call getInstance(), then initialize(context) before isFlashOn
 * or toggle.
 */
public class FlashHandler implements Serializable{

    /**
    *    Thread Safe Singleton design pattern
     *
     *   FlashHandler does not create an instance upon App startup
     *   it is instantiated on demand when it is used
     *
     *   Use the public method getInstance() to access FlashHandler instance
     *
     *   The volatile keyword ensures that multiple threads
     *   handle the uniqueInstance variable correctly when it is being initialized.
     */

    public static volatile FlashHandler instance = null;

    //Constructor of FlashHandler instance
    public FlashHandler() {
        // Throws only after getInstance has stored an instance.
        if(instance!=null){
            throw new RuntimeException("Use getInstance() method to get the single instance of FlashHandler.");
        }
    }

    //Public method to getInstance
    public static FlashHandler getInstance() {
        // The unlocked first check keeps later calls free of locking. The second check inside the
        // lock stops two threads that both saw null from each creating an instance.
        if(instance == null) {
            synchronized (FlashHandler.class) {
                if (instance == null) {
                    instance = new FlashHandler();
                }
            }
        }
        //Else can happen only if some thread has completed initialization already, hence return instance
        return instance;
    }

    //One of several controller implementations, chosen by API level in initialize()
    public FlashController controller;

    /**
     * Picks the controller by API level: M and up, then Lollipop, otherwise Legacy. Calling this
     * again replaces the controller without carrying over its state.
     */
    public void initialize(Context context) throws CameraAccessException {
        controller = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? new MarshmallowFlashController(context) :
                     (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? new LollipopFlashController(context):new LegacyFlashController(context));
    }

    public boolean isFlashOn() {
        // Only SwitchedOn counts as on. controller stays null until initialize runs.
        return controller.state == FlashState.SwitchedOn;
    }

    public void toggle() throws CameraAccessException {
        // Any state other than SwitchedOn is treated as off, so toggle turns the flash on.
        if(isFlashOn())
            controller.turnOff();
        else controller.turnOn();
    }

}
