package app.base;

import b.p.f;

/**
 * Adds no members of its own; everything comes from the superclass.
 */
public class AppBaseComponent extends f {
}
