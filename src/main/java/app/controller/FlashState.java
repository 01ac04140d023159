/*
 * The only two values the controllers write to state after a switch.
 */
package app.controller;

/**
 * What a controller last did with the flash. Only SwitchedOn counts as lit.
 */
public enum FlashState {
    SwitchedOn,
    SwitchedOff
}
