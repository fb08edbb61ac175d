package com.tallerex.mobile2015.repository;

import com.tallerex.mobile2015.calls.RecentCall;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public interface VoicemailService {
    void setCount(int i);

    void setEnabled(boolean sipVoicemail);

    Observable<List<RecentCall>> observeMessages();

    Observable<List<RecentCall>> observeUnread();

    int getCount();

    void setIds(List<Integer> ids);

    boolean hasMessages();

    /**
     * An ArrayList argument selects this overload at compile time; any other List selects the one
     * above.
     */
    void setIds(ArrayList<Integer> voicemailIds);

    Observable<Void> observeChanges();

    void markFirstRecentUnseenCallViewed();

    boolean consumeMarkFirstRecentUnseenCallViewed();
}
