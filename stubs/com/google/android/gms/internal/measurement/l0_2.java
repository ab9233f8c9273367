// Stand-in for the Firebase measurement "set collection enabled" task (R8 multi-kind l0_2, kind 0).
package com.google.android.gms.internal.measurement;

public final class l0_2 implements Runnable {
    public final e0_2 client;
    public final Boolean value;
    public final int kind;

    public l0_2(e0_2 client, Boolean value, int kind) {
        this.client = client;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        client.collectionEnabled = value;
    }
}
