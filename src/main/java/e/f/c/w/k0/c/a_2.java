/*
 * Declares an empty public class with no fields or methods.
 */
package e.f.c.w.k0.c;

public class a_2 {
}
