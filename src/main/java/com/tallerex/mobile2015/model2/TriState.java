/*
 * Yes, no or undefined, each stored as a single-character symbol.
 */
package com.tallerex.mobile2015.model2;

public enum TriState {
    UNDEFINED('?'),
    YES('y'),
    NO('n');
    private final char symbol;

    TriState(char symbol) {
        this.symbol = symbol;
    }

    public char getSymbol() {
        return symbol;
    }

    /**
     * Any unmatched character, such as 'x', maps to UNDEFINED, so the result is never null.
     */
    public static TriState fromSymbol(final char symbol) {
        for (TriState enumVal : TriState.values()) {
            if (enumVal.symbol == symbol)
                return enumVal;
        }
        return UNDEFINED;
    }
}
