// Stand-in for AppCompat's AlertController.AlertParams (R8 name f.d): the fields a dialog is built from.
package f;

import android.content.Context;
import android.content.DialogInterface;

public class d {
    public Context a;
    public int c;
    public CharSequence e;
    public CharSequence g;
    public CharSequence h;
    public DialogInterface.OnClickListener i;
    public CharSequence j;
    public DialogInterface.OnClickListener k;
    public CharSequence l;
    public DialogInterface.OnClickListener m;
    public boolean n = true;

    public d(Context context) {
        this.a = context;
    }
}
