/*
 * Main screen tabs, each mapped to an index from 0 to 4, with UNDEFINED at -1.
 */
package com.tallerex.mobile2015.model2;

public enum MainTab {
    UNDEFINED(-1),
    FAVORITES(0),
    RECENTS(1),
    CONTACTS(2),
    DIALPAD(3),
    MORE(4);

    private final int index;

    MainTab(int index) {
        this.index = index;
    }

    /**
     * Linear search over all values; an index with no match, such as 5, returns null, not
     * UNDEFINED.
     */
    public static MainTab fromIndex(int index){
        MainTab[] mainSections = MainTab.values();
        for (MainTab s: mainSections) {
            if (s.index == index) {
                return s;
            }
        }
        return null;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public String toString() {
        // Renders only the index, so FAVORITES prints as [TAB=0].
        return "[TAB=" + index + "]";
    }
}
