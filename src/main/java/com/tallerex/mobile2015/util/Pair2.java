/*
 * Mutable two-field holder; toString of new Pair2<>("a", 1) yields Pair{first=a, second=1}.
 */
package com.tallerex.mobile2015.util;

public class Pair2<F, S> {
    public F first;
    public S second;

    public Pair2(F first, S second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        return "Pair{first=" + this.first + ", second=" + this.second + "}";
    }
}
