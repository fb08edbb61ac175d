/*
 * Mutable group record with a name, a description, a member list and a member limit. Only the name
 * and the members have getters.
 */
package com.tallerex.mobile2015.model2;

import java.util.List;

public class GroupInfo {
    private String groupName = null;
    private String groupDescription = null;
    private List<String> members = null;
    private Integer maxMembers = null;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupDescription(String groupDescription) {
        this.groupDescription = groupDescription;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<String> getMembers() {
        return members;
    }

    /**
     * The list is kept by reference and is not compared with maxMembers.
     */
    public void setMembers(List<String> members) {
        this.members = members;
    }

    public void setMaxMembers(Integer maxMembers) {
        this.maxMembers = maxMembers;
    }
}
