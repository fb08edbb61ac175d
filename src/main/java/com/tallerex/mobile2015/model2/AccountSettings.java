/*
 * Mutable data holder for account-level settings: nineteen fields, all null until a setter runs.
 * Reference-typed values, including lists, are stored as passed, so later changes to a caller's
 * list show through. Several fields, such as token, mode, status, items, codes, enabled, policy,
 * entries, serverInfo and accountInfo, have a setter but no getter here.
 */
package com.tallerex.mobile2015.model2;

import com.tallerex.mobile2015.favorite.Favorite;
import java.util.List;

public class AccountSettings   {
    private ServerConfig options = null;
    private LoginOptions serverInfo = null;
    private PhoneSettings profile = null;
    private PresenceConfiguration settings = null;
    private CallRouting mode = null;
    private ValueHolder status = null;
    /**
     * Null means the list was never set, which is distinct from an empty list.
     */
    private java.util.List<ValueLabel> items = null;
    private List<Integer> codes = null;
    private GreetingConfig presenceState = null;
    private java.util.List<GroupInfo> rules = null;
    /**
     * A boxed Integer, so null is kept apart from a revision of zero.
     */
    private Integer revision = null;
    private String token = null;
    private String label = null;
    private String name = null;
    /**
     * A boxed Boolean with three states: null when unset, otherwise true or false. Unboxing it
     * while null would throw.
     */
    private Boolean enabled = null;
    private String address = null;
    private FlagSettings policy = null;
    private java.util.List<Favorite> entries = null;
    private PhoneSettings2 accountInfo = null;

    public void setAccountInfo(PhoneSettings2 accountInfo) {
        this.accountInfo = accountInfo;
    }

    public String getAddress() {
        return address;
    }

    public GreetingConfig getPresenceState() {
        return presenceState;
    }

    /**
     * Stores the list reference itself; getRules returns that same object, so edits through either
     * side are shared.
     */
    public void setRules(java.util.List<GroupInfo> rules) {
        this.rules = rules;
    }

    public Integer getRevision() {
        return revision;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Returns the stored reference, possibly null, not a copy.
     */
    public java.util.List<GroupInfo> getRules() {
        return rules;
    }

    public PresenceConfiguration getSettings() {
        return settings;
    }

    public PhoneSettings getProfile() {
        return profile;
    }

    public String getName() {
        return name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**

    	List of ValueLabel

    **/
    public void setItems(java.util.List<ValueLabel> items) {
        this.items = items;
    }

    public ServerConfig getOptions() {
        return options;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stores the caller's list as is; no getter for it exists in this class.
     */
    public void setEntries(java.util.List<Favorite> entries) {
        this.entries = entries;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setServerInfo(LoginOptions serverInfo) {
        this.serverInfo = serverInfo;
    }

    /**

    	List of Integer

    **/
    public void setCodes(java.util.List<Integer> codes) {
        this.codes = codes;
    }

    public void setStatus(ValueHolder status) {
        this.status = status;
    }

    public void setMode(CallRouting mode) {
        this.mode = mode;
    }

    public void setPresenceState(GreetingConfig presenceState) {
        this.presenceState = presenceState;
    }

    public void setEnabled(java.lang.Boolean enabled) {
        this.enabled = enabled;
    }

    public void setOptions(ServerConfig options) {
        this.options = options;
    }

    public void setPolicy(FlagSettings policy) {
        this.policy = policy;
    }

    public void setProfile(PhoneSettings profile) {
        this.profile = profile;
    }


    /**
     * Accepts null, which getRevision then returns unchanged.
     */
    public void setRevision(Integer revision) {
        this.revision = revision;
    }

    public void setSettings(PresenceConfiguration settings) {
        this.settings = settings;
    }


}
