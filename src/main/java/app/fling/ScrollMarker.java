/*
 * Empty interface with no members; implementing it adds no behavior.
 */
package app.fling;

public interface ScrollMarker {

}
