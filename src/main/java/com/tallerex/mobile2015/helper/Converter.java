/*
 * Maps a value of source type S to a destination type D; note that the result type is listed
 * first.
 */
package com.tallerex.mobile2015.helper;

public interface Converter<D, S> {
    public D convert(S from);
}
