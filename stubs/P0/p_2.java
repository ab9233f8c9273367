// Stand-in for AppCompat's AlertDialog.Builder (R8 name P0.p_2): collects the params in u (f.d)
// and builds a platform android.app.AlertDialog from them.
package P0;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import f.d;

public class p_2 {
    public final d u;

    public p_2(Context context) {
        this.u = new d(context);
    }

    // setTitle
    public p_2 l(int titleId) {
        u.e = u.a.getText(titleId);
        return this;
    }

    // setMessage
    public p_2 i(int messageId) {
        u.g = u.a.getText(messageId);
        return this;
    }

    // setPositiveButton
    public p_2 k(int textId, DialogInterface.OnClickListener listener) {
        u.h = u.a.getText(textId);
        u.i = listener;
        return this;
    }

    // setNegativeButton
    public p_2 j(int textId, DialogInterface.OnClickListener listener) {
        u.j = u.a.getText(textId);
        u.k = listener;
        return this;
    }

    // create
    public AlertDialog g() {
        AlertDialog.Builder builder = new AlertDialog.Builder(u.a);
        if (u.c != 0) {
            builder.setIcon(u.c);
        }
        if (u.e != null) {
            builder.setTitle(u.e);
        }
        if (u.g != null) {
            builder.setMessage(u.g);
        }
        if (u.h != null) {
            builder.setPositiveButton(u.h, u.i);
        }
        if (u.j != null) {
            builder.setNegativeButton(u.j, u.k);
        }
        if (u.l != null) {
            builder.setNeutralButton(u.l, u.m);
        }
        builder.setCancelable(u.n);
        return builder.create();
    }
}
