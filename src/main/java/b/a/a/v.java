/*
 * Holds its own class's simple name, "v", in a public static field.
 */
package b.a.a;

public class v {
    public static String a = v.class.getSimpleName();
}
