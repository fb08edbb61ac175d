/*
 * Plain holder for one favorite entry: label, number, speed-dial and position slots, dial flags,
 * an index and a linked contact source. setSpeedDial and setPosition take text and parse it with
 * Integer.parseInt, so a non-numeric or null string throws NumberFormatException and leaves the
 * old value in place; the other setters store values as given. toString reports only the id,
 * index, the two flags, label and number, leaving out speed dial, position and contact.
 */
package com.tallerex.mobile2015.favorite;

import com.tallerex.mobile2015.contacts.model.ContactSource;

public class Favorite
{
    private Integer speedDial;
    private Integer favoriteId;
    private String label;
    private String number;
    private Integer position;
    private Boolean dialImmediatelyEnabled;
    private Boolean directCallEnabled;
    private ContactSource contact;
    private Integer index;

    /**
     * Every field starts null, including the Boolean flags, so a caller that unboxes
     * getDialImmediatelyEnabled or getDirectCallEnabled needs a value set first.
     */
    public Favorite()
    {
    }

    public ContactSource getContact()
    {
        return contact;
    }

    public Integer getSpeedDial()
    {
        return speedDial;
    }

    public Integer getFavoriteId()
    {
        return favoriteId;
    }

    /**
     * For example, "3" stores 3, while " 3" throws, because parseInt does not trim whitespace.
     */
    public void setPosition(String position)
    {
        this.position = Integer.parseInt(position);
    }

    public String getLabel()
    {
        return label;
    }

    public String getNumber()
    {
        return number;
    }

    public Integer getPosition()
    {
        return position;
    }

    public Boolean getDialImmediatelyEnabled()
    {
        return dialImmediatelyEnabled;
    }

    public Boolean getDirectCallEnabled()
    {
        return directCallEnabled;
    }

    @Override
    public String toString()
    {
        return "Favorite{" +
                "mFavoriteId=" + favoriteId +
                ", mIndex=" + index +
                ", mIsDialImmediatelyEnabled=" + dialImmediatelyEnabled +
                ", mIsDirectCallEnabled=" + directCallEnabled +
                ", mLabel='" + label + '\'' +
                ", mNumber='" + number + '\'' +
                '}';
    }

    public void setContact(ContactSource contact)
    {
        this.contact = contact;
    }

    public void setIndex(Integer index)
    {
        this.index = index;
    }

    public void setNumber(String number)
    {
        this.number = number;
    }

    public Integer getIndex()
    {
        return index;
    }

    /**
     * Parses the same way as setPosition; getSpeedDial returns null until a parse here succeeds.
     */
    public void setSpeedDial(String speedDial)
    {
        this.speedDial = Integer.parseInt(speedDial);
    }

    public void setDirectCallEnabled(Boolean directCallEnabled)
    {
        this.directCallEnabled = directCallEnabled;
    }

    public void setFavoriteId(Integer favoriteId)
    {
        this.favoriteId = favoriteId;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public void setDialImmediatelyEnabled(Boolean dialImmediatelyEnabled)
    {
        this.dialImmediatelyEnabled = dialImmediatelyEnabled;
    }
}
