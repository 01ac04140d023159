/*
 * Cosine ease-in-out: moves from b to b+c as t goes 0 to d.
 */
package app.anim.math;

public class CosineEasing {

    public double ease(double t, double b, double c, double d) {
        return -c /2.0* (Math.cos(Math.PI*t/d) - 1.0) + b;
    }

}
