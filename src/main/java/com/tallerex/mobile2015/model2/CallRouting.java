/*
 * Mutable routing entry holding a name, a target, a priority and a list of integer numbers, each
 * null until its setter runs.
 */
package com.tallerex.mobile2015.model2;

import java.util.List;

public class CallRouting {
    private String name = null;
    private List<Integer> numbers = null;
    private Integer priority = null;
    private String target = null;

    public void setName(String name) {
        this.name = name;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    /**
     * Keeps the caller's list reference without copying, so later edits to that list show through
     * here.
     */
    public void setNumbers(List<Integer> numbers) {
        this.numbers = numbers;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }
}
