// Stand-in for an AppCompat widget static holder (R8 name m.m1): the int the app reads to load the class.
package m;

public class m1 {
    public static int a;
}
