package com.tallerex.mobile2015.contacts.model;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.model2.SyncState;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;

/**
 * A contact from one source, identified by its internal contact id. Equality, hashing and copying
 * all read that id, so it must be set before any of them is used.
 */
public class Contact implements Serializable {

    private static final Log2 LOGGER = Log2.forClass(Contact.class);
    public ContactSource source = ContactSource.UNKNOWN;
    public PresenceState presenceState = PresenceState.UNKNOWN;
    private String internalContactId;
    private String externalContactId = "invalid_id";
    private String externalSiteId;
    public String firstname;
    public String lastname;
    private PhoneNumberList phoneNumbers = new PhoneNumberList();
    private SyncState presenceStateSync = SyncState.UNKNOWN;
    public String message;
    private SyncState messageStateSync = SyncState.UNKNOWN;
    private String company;
    private String street;
    private String zip;
    private String city;
    private String country;
    private ForwardState forwardState = ForwardState.UNKNOWN;
    private SyncState forwardStateSync = SyncState.UNKNOWN;
    private String imageId;
    private String imageName;
    private Date imageLastMod;
    private SyncState imageSync = SyncState.UNKNOWN;
    private String ringtone = null;
    /**
     * The three database bookkeeping fields are transient, so after serialization and reading back
     * they are null or false again.
     */
    private transient Timestamp lastServerModified = null;
    private transient Timestamp lastClientModified = null;
    private transient boolean inSync = false;

    public Contact() {
    }

    /**
     * Two nulls are equal, and a null never equals a non-null.
     */
    private static boolean eq(Object a, Object b) {
        return a == null ? b == null : b != null && a.equals(b);
    }

    /**
     * Stricter than equals: besides the same internal id, first name, last name, presence state
     * and image id must match. A null in any of these on this contact gives false, even when the
     * other contact also has null.
     */
    public boolean attrEquals(Contact c2) {
        if (this.equals(c2)) {
            // Logs both contacts on every compare where the ids agree.
            LOGGER.debug("attr compare \n" + this + "\n" + c2);

            if (firstname != null && firstname.equals(c2.getFirstname())) {
                if (lastname != null && lastname.equals(c2.getLastname())) {
                    if (presenceState != null && presenceState.equals(c2.getPresenceState())) {
                        if (imageId != null && imageId.equals(c2.getImageID())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Contacts are equal when their internal ids are equal. A String argument is compared with
     * this contact's internal id, so contact.equals(id) can be true while id.equals(contact) is
     * false. Throws when a compared internal id is null.
     */
    @Override
    public boolean equals(Object arg0) {
        if (arg0 instanceof Contact) {
            Contact c2 = (Contact) arg0;
            String intContID2 = c2.getInternalContactId();
            return eq(intContID2, getInternalContactId());
        } else if (arg0 instanceof String) {
            return ((String) arg0).equals(getInternalContactId());
        }
        return false;
    }

    /**
     * @return the city
     */
    public String getCity() {
        return city;
    }

    /**
     * @return the company
     */
    public String getCompany() {
        return company;
    }

    /**
     * @return the country
     */
    public String getCountry() {
        return country;
    }

    public Timestamp getDBLastClientModified() {
        return lastClientModified;
    }

    public Timestamp getDBLastServerModified() {
        return lastServerModified;
    }

    /**
     * @return the externalContactId
     */
    public String getExternalContactId() {
        return externalContactId;
    }

    /**
     * @return the externalSiteId
     */
    public String getExternalSiteId() {
        return externalSiteId;
    }

    /**
     * @return the firstname
     */
    public String getFirstname() {
        return firstname;
    }

    /**
     * @return the forwardState
     */
    public ForwardState getForwardState() {
        return forwardState;
    }

    /**
     * @return the forwardStateSync
     */
    public SyncState getForwardStateSync() {
        return forwardStateSync;
    }

    /**
     * @return the image Id
     */
    public String getImageID() {
        return imageId;
    }

    /**
     * @return the imageLastMod
     */
    public Date getImageLastModified() {
        return imageLastMod;
    }

    /**
     * @return the imageName
     */
    public String getImageName() {
        return imageName;
    }

    /**
     * @return the imageSync
     */
    public SyncState getImageSync() {
        return imageSync;
    }

    /**
     * @return the internalContactID
     */
    public String getInternalContactId() {
        // A missing id is treated as an error rather than returned as null, and every equals,
        // hashCode and copy of this contact goes through here.
        if (internalContactId == null) {
            throw new RuntimeException("The internal contact id can't be null");
        }
        return internalContactId;
    }

    /**
     * @return the lastname
     */
    public String getLastname() {
        return lastname;
    }

    /**
     * @return the phoneNumbers
     */
    public PhoneNumberList getPhoneNumbers() {
        return phoneNumbers;
    }

    /**
     * @return the presenceState
     */
    public PresenceState getPresenceState() {
        return presenceState;
    }

    /**
     * @return the presenceStateSync
     */
    public SyncState getPresenceStateSync() {
        return presenceStateSync;
    }

    /**
     * @return the ringtone
     */
    public String getRingtone() {
        return ringtone;
    }

    /**
     * @return the source
     */
    public ContactSource getSource() {
        return source;
    }

    /**
     * @return the street
     */
    public String getStreet() {
        return street;
    }

    /**
     * @return the userMessage
     */
    public String getUserMessage() {
        return message;
    }

    /**
     * @return the userMessageSync
     */
    public SyncState getUserMessageSync() {
        return messageStateSync;
    }

    /**
     * @return the zip
     */
    public String getZip() {
        return zip;
    }

    /**
     * Hash of the internal id alone, the same field that equals compares. Throws when the internal
     * id is null.
     */
    @Override
    public int hashCode() {
        return getInternalContactId().hashCode();
    }

    public boolean isDBInSync() {
        return inSync;
    }

    /**
     * @param city the city to set
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * @param company the company to set
     */
    public void setCompany(String company) {
        this.company = company;
    }

    /**
     * @param country the country to set
     */
    public void setCountry(String country) {
        this.country = country;
    }

    public void setDBInSync(boolean inSync) {
        this.inSync = inSync;
    }

    /**
     * A Timestamp argument is stored as the same object. Any other Date is wrapped in a new
     * Timestamp with the same milliseconds, and null clears the field.
     */
    public void setDBLastClientModified(Date lastModified) {
        if (lastModified == null) {
            lastClientModified = null;
        } else if (lastModified instanceof Timestamp) {
            lastClientModified = (Timestamp) lastModified;
        } else {
            lastClientModified = new Timestamp(lastModified.getTime());
        }
    }

    /**
     * Same conversion as setDBLastClientModified, for the server side.
     */
    public void setDBLastServerModified(Date lastModified) {
        if (lastModified == null) {
            lastServerModified = null;
        } else if (lastModified instanceof Timestamp) {
            lastServerModified = (Timestamp) lastModified;
        } else {
            lastServerModified = new Timestamp(lastModified.getTime());
        }
    }

    /**
     * @param externalContactId the externalContactId to set
     */
    public void setExternalContactId(String externalContactId) {
        this.externalContactId = externalContactId;
    }

    /**
     * @param externalSiteId the externalSiteId to set
     */
    public void setExternalSiteId(String externalSiteId) {
        this.externalSiteId = externalSiteId;
    }

    /**
     * @param firstname the firstname to set
     */
    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    /**
     * @param forwardState the forwardState to set
     */
    public void setForwardState(ForwardState forwardState) {
        this.forwardState = forwardState;
    }

    /**
     * @param forwardStateSync the forwardStateSync to set
     */
    public void setForwardStateSync(SyncState forwardStateSync) {
        this.forwardStateSync = forwardStateSync;
    }

    /**
     * @param imageId the imageId to set
     */
    public void setImageID(String imageId) {
        this.imageId = imageId;
    }

    /**
     * @param imageLastMod the imageLastMod to set
     */
    public void setImageLastModified(Date imageLastMod) {
        this.imageLastMod = imageLastMod;
    }

    /**
     * @param imageName the imageName to set
     */
    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    /**
     * @param imageSync the imageSync to set
     */
    public void setImageSync(SyncState imageSync) {
        this.imageSync = imageSync;
    }

    /**
     * @param internalContactId the internalContactId to set
     */
    public void setInternalContactId(String internalContactId) {
        this.internalContactId = internalContactId;
    }

    /**
     * @param lastname the lastname to set
     */
    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    /**
     * @param phoneNumbers the phoneNumbers to set
     */
    public void setPhoneNumbers(PhoneNumberList phoneNumbers) {
        this.phoneNumbers = phoneNumbers;
    }

    /**
     * @param presenceState the presenceState to set
     */
    public void setPresenceState(PresenceState presenceState) {
        this.presenceState = presenceState;
    }

    /**
     * @param presenceStateSync the presenceStateSync to set
     */
    public void setPresenceStateSync(SyncState presenceStateSync) {
        this.presenceStateSync = presenceStateSync;
    }

    /**
     * @param ringtone the ringtone to set
     */
    public void setRingtone(String ringtone) {
        this.ringtone = ringtone;
    }

    /**
     * @param source the source to set
     */
    public void setSource(ContactSource source) {
        this.source = source;
    }

    /**
     * @param street the street to set
     */
    public void setStreet(String street) {
        this.street = street;
    }

    /**
     * @param userMessage the userMessage to set
     */
    public void setUserMessage(String userMessage) {
        this.message = userMessage;
    }

    /**
     * @param userMessageSync the userMessageSync to set
     */
    public void setUserMessageSync(SyncState userMessageSync) {
        this.messageStateSync = userMessageSync;
    }

    /**
     * @param zip the zip to set
     */
    public void setZip(String zip) {
        this.zip = zip;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Contact{");
        sb.append("internalContactID='").append(internalContactId).append('\'');
        sb.append("externalContactId='").append(externalContactId).append('\'');
        sb.append(", source=").append(source);
        sb.append(", mFirstname='").append(firstname).append('\'');
        sb.append(", mLastname='").append(lastname).append('\'');
        sb.append(", mPresenceState=").append(presenceState);
        sb.append(", phoneNumbers=").append(phoneNumbers);
        sb.append(", imageId=").append(imageId);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Copy constructor. The original must have an internal id, or this throws. Dates, timestamps
     * and the PhoneNumber objects are the same instances as in the original, so changing one of
     * them shows in both contacts.
     */
    public Contact(Contact orig) {
        source = orig.source;
        internalContactId = orig.getInternalContactId();
        externalContactId = orig.externalContactId;
        externalSiteId = orig.externalSiteId;

        firstname = orig.firstname;
        lastname = orig.lastname;
        presenceState = orig.presenceState;
        message = orig.message;

        company = orig.company;
        street = orig.street;
        zip = orig.zip;
        city = orig.city;
        country = orig.country;

        presenceStateSync = orig.presenceStateSync;
        messageStateSync = orig.messageStateSync;

        forwardState = orig.forwardState;
        forwardStateSync = orig.forwardStateSync;

        imageId = orig.imageId;
        imageName = orig.imageName;
        imageLastMod = orig.imageLastMod;
        imageSync = orig.imageSync;

        ringtone = orig.ringtone;

        lastServerModified = orig.lastServerModified;
        lastClientModified = orig.lastClientModified;
        inSync = orig.inSync;

        // Fills this contact's own empty list instead of taking orig's list. Adding or removing
        // numbers on the copy therefore leaves the original's list as it was.
        for (PhoneNumber pn : orig.getPhoneNumbers()) {
            phoneNumbers.add(pn);
        }
    }
}
