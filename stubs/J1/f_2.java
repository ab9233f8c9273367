// Stand-in for GMS GooglePlayServicesUtilLight (R8 name J1.f_2): a = the Play services version the app
// needs.
package J1;

public final class f_2 {
    public static final int a = 12451000;
}
