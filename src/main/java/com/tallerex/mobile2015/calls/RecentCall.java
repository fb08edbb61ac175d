/*
 * Holds one call-history record keyed by a call id, with party names and numbers, direction,
 * state, file data and viewing info. Start and end times arrive as strings; setStartTime and
 * setEndTime store them and immediately re-derive the Calendar fields startDate and endDate, and
 * those setters are the only callers of the code that reassigns the Calendars. equals and hashCode
 * cover every field, including the derived Calendars, and COMPARATOR orders records by startDate.
 * Direction and state default to UNDEFINED, and every other field defaults to null.
 */
package com.tallerex.mobile2015.calls;

import java.util.Calendar;
import java.util.Comparator;

public class RecentCall
{

    /**
     * Shared ordering by start date, newest first; see RecentCallComparator for the rule.
     */
    public static final Comparator<RecentCall> COMPARATOR = new RecentCallComparator();

    private Integer callId = null;

    private String calledName = null;

    private String calledNumber = null;

    private String callingName = null;

    private String callingNumber = null;

    private String connectedName = null;

    private String connectedNumber = null;

    /**
     * Defaults to UNDEFINED, the same constant that CallDirection.fromValue returns for an unknown
     * code, and it prints as "ALL".
     */
    private CallDirection direction = CallDirection.UNDEFINED;

    private String endTime = null;

    private Integer fileSize = null;

    private String fileUri = null;

    private String startTime = null;

    /**
     * Starts as UNDEFINED like direction, and its label is also "ALL".
     */
    private CallState state = CallState.UNDEFINED;

    private Integer tenantId = null;

    private Integer type = null;

    private Integer userId = null;

    private String viewedAt = null;

    private String viewedBy = null;

    /**
     * Derived from startTime in updateStartDate and not assigned anywhere else; it is null before
     * the first setStartTime and after a failed parse.
     */
    private Calendar startDate = null;

    private Calendar endDate = null;

    /**
     * Only the id is set here; every other field keeps its declared default until its setter runs,
     * so startDate and endDate stay null until setStartTime and setEndTime are called.
     */
    public RecentCall(Integer callId)
    {
        this.callId = callId;
    }

    /**
     * For a 20-character string, substring(6, 18) keeps the 12 characters at indexes 6 to 17. A
     * string of 8 characters or fewer leaves nothing to parse and throws, and the update methods
     * turn that exception into a null Calendar.
     */
    private long parseEndTime()
    {
        //drops the first 6 and the last 2 characters of getEndTime() and parses the rest as a long; no end time gives 0.
        return getEndTime() == null ? 0 : Long.valueOf(getEndTime().substring(6, getEndTime().length() - 2));
    }

    private long parseStartTime()
    {
        //drops the first 6 and the last 2 characters of getStartTime() and parses the rest as a long; no start time gives 0.
        return getStartTime() == null ? 0 : Long.valueOf(getStartTime().substring(6, getStartTime().length() - 2));
    }

    /**
     * Reuses the existing Calendar and creates one only when endDate is null. If parsing throws,
     * because of bad bounds or non-digit text, endDate becomes null, so the next successful
     * setEndTime starts from a fresh Calendar. A null endTime parses as 0, which gives a Calendar
     * at the epoch rather than null.
     */
    private void updateEndDate()
    {
        if (endDate == null)
        {
            endDate = Calendar.getInstance();
        }

        try
        {
            endDate.setTimeInMillis(parseEndTime());
        } catch (Exception e)
        {
            endDate = null;
        }
    }

    /**
     * Mirrors updateEndDate for startDate. Because setTimeInMillis changes the Calendar in place,
     * a reference obtained earlier from getStartDate sees the new time as well.
     */
    private void updateStartDate()
    {
        if (startDate == null)
        {
            startDate = Calendar.getInstance();
        }

        try
        {
            startDate.setTimeInMillis(parseStartTime());
        } catch (Exception e)
        {
            startDate = null;
        }
    }

    public Integer getCallId()
    {
        return callId;
    }

    public String getCalledName()
    {
        return calledName;
    }

    public String getCalledNumber()
    {
        return calledNumber;
    }

    public String getCallingName()
    {
        return callingName;
    }

    public String getCallingNumber()
    {
        return callingNumber;
    }

    /**
     * Checks every field, including the derived startDate and endDate Calendars; the enum fields
     * are compared by identity. Because it uses getClass rather than instanceof, an instance of
     * any subclass never equals a plain RecentCall.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }

        if (o == null || RecentCall.class != o.getClass())
        {
            return false;
        }

        RecentCall that = (RecentCall) o;

        if (!callId.equals(that.callId))
        {
            return false;
        }

        if (calledName != null ? !calledName.equals(that.calledName) : that.calledName != null)
        {
            return false;
        }

        if (calledNumber != null ? !calledNumber.equals(that.calledNumber) : that.calledNumber != null)
        {
            return false;
        }

        if (callingName != null ? !callingName.equals(that.callingName) : that.callingName != null)
        {
            return false;
        }

        if (callingNumber != null ? !callingNumber.equals(that.callingNumber) : that.callingNumber != null)
        {
            return false;
        }

        if (connectedName != null ? !connectedName.equals(that.connectedName) : that.connectedName != null)
        {
            return false;
        }

        if (connectedNumber != null ? !connectedNumber.equals(that.connectedNumber) : that.connectedNumber != null)
        {
            return false;
        }

        if (direction != that.direction)
        {
            return false;
        }

        if (endTime != null ? !endTime.equals(that.endTime) : that.endTime != null)
        {
            return false;
        }

        if (fileSize != null ? !fileSize.equals(that.fileSize) : that.fileSize != null)
        {
            return false;
        }

        if (fileUri != null ? !fileUri.equals(that.fileUri) : that.fileUri != null)
        {
            return false;
        }

        if (startTime != null ? !startTime.equals(that.startTime) : that.startTime != null)
        {
            return false;
        }

        if (state != that.state)
        {
            return false;
        }

        if (tenantId != null ? !tenantId.equals(that.tenantId) : that.tenantId != null)
        {
            return false;
        }

        if (type != null ? !type.equals(that.type) : that.type != null)
        {
            return false;
        }

        if (userId != null ? !userId.equals(that.userId) : that.userId != null)
        {
            return false;
        }

        if (viewedAt != null ? !viewedAt.equals(that.viewedAt) : that.viewedAt != null)
        {
            return false;
        }

        if (viewedBy != null ? !viewedBy.equals(that.viewedBy) : that.viewedBy != null)
        {
            return false;
        }

        if (startDate != null ? !startDate.equals(that.startDate) : that.startDate != null)
        {
            return false;
        }

        return endDate != null ? endDate.equals(that.endDate) : that.endDate == null;

    }

    public void setConnectedNumber(String connectedNumber)
    {
        this.connectedNumber = connectedNumber;
    }

    public String getEndTime()
    {
        return endTime;
    }

    public void setFileUri(String fileUri)
    {
        this.fileUri = fileUri;
    }

    /**
     * Folds in the same fields as equals, in declaration order, as result = 31 * result +
     * fieldHash, with 0 for a null field. Records that are equal under equals therefore hash
     * alike, and int overflow simply wraps.
     */
    @Override
    public int hashCode()
    {
        int result = callId.hashCode();
        result = 31 * result + (calledName != null ? calledName.hashCode() : 0);
        result = 31 * result + (calledNumber != null ? calledNumber.hashCode() : 0);
        result = 31 * result + (callingName != null ? callingName.hashCode() : 0);
        result = 31 * result + (callingNumber != null ? callingNumber.hashCode() : 0);
        result = 31 * result + (connectedName != null ? connectedName.hashCode() : 0);
        result = 31 * result + (connectedNumber != null ? connectedNumber.hashCode() : 0);
        result = 31 * result + (direction != null ? direction.hashCode() : 0);
        result = 31 * result + (endTime != null ? endTime.hashCode() : 0);
        result = 31 * result + (fileSize != null ? fileSize.hashCode() : 0);
        result = 31 * result + (fileUri != null ? fileUri.hashCode() : 0);
        result = 31 * result + (startTime != null ? startTime.hashCode() : 0);
        result = 31 * result + (state != null ? state.hashCode() : 0);
        result = 31 * result + (tenantId != null ? tenantId.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (userId != null ? userId.hashCode() : 0);
        result = 31 * result + (viewedAt != null ? viewedAt.hashCode() : 0);
        result = 31 * result + (viewedBy != null ? viewedBy.hashCode() : 0);
        result = 31 * result + (startDate != null ? startDate.hashCode() : 0);
        result = 31 * result + (endDate != null ? endDate.hashCode() : 0);
        return result;
    }

    public String getStartTime()
    {
        return startTime;
    }

    public CallState getState()
    {
        return state;
    }

    public String getViewedAt()
    {
        return viewedAt;
    }

    /**
     * Lists every field in declaration order. String fields are quoted, null prints as null, and
     * the Calendars use their own toString.
     */
    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder("RecentCall{");
        sb.append("callId=").append(callId);
        sb.append(", calledName='").append(calledName).append('\'');
        sb.append(", calledNumber='").append(calledNumber).append('\'');
        sb.append(", callingName='").append(callingName).append('\'');
        sb.append(", callingNumber='").append(callingNumber).append('\'');
        sb.append(", connectedName='").append(connectedName).append('\'');
        sb.append(", connectedNumber='").append(connectedNumber).append('\'');
        sb.append(", direction=").append(direction);
        sb.append(", endTime='").append(endTime).append('\'');
        sb.append(", fileSize=").append(fileSize);
        sb.append(", fileUri='").append(fileUri).append('\'');
        sb.append(", startTime='").append(startTime).append('\'');
        sb.append(", state=").append(state);
        sb.append(", tenantId=").append(tenantId);
        sb.append(", type=").append(type);
        sb.append(", userId=").append(userId);
        sb.append(", viewedAt='").append(viewedAt).append('\'');
        sb.append(", viewedBy='").append(viewedBy).append('\'');
        sb.append(", startDate=").append(startDate);
        sb.append(", endDate=").append(endDate);
        sb.append('}');
        return sb.toString();
    }

    public void setCalledName(String calledName)
    {
        this.calledName = calledName;
    }

    public void setCalledNumber(String calledNumber)
    {
        this.calledNumber = calledNumber;
    }

    public void setCallingName(String callingName)
    {
        this.callingName = callingName;
    }

    public void setCallingNumber(String callingNumber)
    {
        this.callingNumber = callingNumber;
    }

    public void setConnectedName(String connectedName)
    {
        this.connectedName = connectedName;
    }

    public CallDirection getDirection()
    {
        return direction;
    }

    /**
     * Setting the string recomputes endDate at once, so endDate always matches the last endTime
     * set, or is null when that string failed to parse.
     */
    public void setEndTime(String endTime)
    {
        this.endTime = endTime;
        updateEndDate();
    }

    /**
     * Returns the live Calendar, not a copy, so changes made through it also affect equals,
     * hashCode and sorting by COMPARATOR.
     */
    public Calendar getStartDate()
    {
        return startDate;
    }

    /**
     * Although it is marked deprecated, this is the only method that refreshes startDate, which
     * COMPARATOR reads.
     */
    @Deprecated
    public void setStartTime(String startTime)
    {
        this.startTime = startTime;
        updateStartDate();
    }

    public void setViewedAt(String viewedAt)
    {
        this.viewedAt = viewedAt;
    }

    public void setViewedBy(String viewedBy)
    {
        this.viewedBy = viewedBy;
    }

    public void setDirection(CallDirection direction)
    {
        this.direction = direction;
    }

    public void setTenantId(Integer tenantId)
    {
        this.tenantId = tenantId;
    }

    public void setType(Integer type)
    {
        this.type = type;
    }

    public void setUserId(Integer userId)
    {
        this.userId = userId;
    }

    public void setFileSize(Integer fileSize)
    {
        this.fileSize = fileSize;
    }

    /**
     * Accepts any value, including null; equals compares it by identity, and hashCode maps null to
     * 0.
     */
    public void setState(CallState state)
    {
        this.state = state;
    }
}
