// Stand-in for Google Mobile Ads' AdRequest (R8 name k1.d): built from its builder, carries nothing else.
package k1;

import z3.c_2;

public final class d {
    public final c_2 builder;

    public d(c_2 builder) {
        this.builder = builder;
    }
}
