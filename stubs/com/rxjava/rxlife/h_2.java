/*
 * Stand-in for RxLife's scope (see i/f/i/o.java): whether the owner still lives.
 */
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public class h_2 {
    private final LifecycleOwner owner;

    private h_2(LifecycleOwner owner) {
        this.owner = owner;
    }

    public static h_2 c(LifecycleOwner owner) {
        return new h_2(owner);
    }

    boolean alive() {
        return owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED;
    }
}
