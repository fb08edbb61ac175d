/*
 * RxJava function that turns a string into a Boolean. It gives true only for "true" in any letter
 * case, and false for null or any other text.
 */
package com.tallerex.mobile2015.data.entity.mapper;

import rx.functions.Func1;

public class StringToBooleanMapper implements Func1<String,Boolean> {
    @Override
    public Boolean call(String success) {
        if (success != null) {
            return (success.equalsIgnoreCase("true")) ? true : false;
        } else {
            return false;
        }
    }
}
