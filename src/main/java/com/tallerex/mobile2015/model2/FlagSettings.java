/*
 * Mutable set of four optional attributes: enabled, visible and locked flags plus a label. Each is
 * null until set, and none has a getter.
 */
package com.tallerex.mobile2015.model2;

public class FlagSettings {
    private Boolean enabled = null;
    private String label = null;
    private Boolean visible = null;
    private Boolean locked = null;

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
