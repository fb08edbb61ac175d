/*
 * Pairs an optional integer index with a text label; both start null, and only the label can be
 * read back.
 */
package com.tallerex.mobile2015.model2;

public class ValueLabel {
    private Integer index = null;
    private String label = null;

    public void setIndex(Integer index) {
        this.index = index;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
