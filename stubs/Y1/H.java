// Stand-in for the User Messaging Platform's component provider (R8 name Y1.H): hands out one object.
package Y1;

public class H {
    public final Object value;

    public H(Object value) {
        this.value = value;
    }

    public Object a_4() {
        return value;
    }
}
