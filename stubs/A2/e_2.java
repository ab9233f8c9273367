// Stand-in for the User Messaging Platform's ConsentRequestParameters (R8 name A2.e_2, kind 5).
package A2;

public class e_2 {
    public final int kind;

    public e_2(int kind) {
        this.kind = kind;
    }
}
