// Stand-in for Google Mobile Ads' AdRequest.Builder (R8 multi-kind class z3.c_2, kind 25).
package z3;

public final class c_2 {
    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }
}
