/*
 * Turns the recent-call list from the voicemail service into a view model of type VM through the
 * supplied converter. createObservable maps each emitted list with ContactMapFunc, and refresh
 * calls the base class's resubscribe to start a new fetch.
 */
package com.tallerex.mobile2015.presence;

import java.util.List;

import com.tallerex.mobile2015.calls.RecentCall;
import com.tallerex.mobile2015.helper.Converter;
import com.tallerex.mobile2015.repository.VoicemailService;
import com.tallerex.mobile2015.rx.BaseRequest;
import com.tallerex.mobile2015.rx.SchedulerProvider;

import rx.Observable;

public class ContactListPresenter<VM> extends BaseRequest
{
    private final VoicemailService contactSource;

    /**
     * Package-visible so that ContactMapFunc can call it for each list the voicemail service
     * emits.
     */
    final Converter<VM,List<RecentCall>> mapper;

    public ContactListPresenter(SchedulerProvider scheduler,
                                VoicemailService contactSource,
                                Converter<VM,List<RecentCall>> mapper)
    {
        super(scheduler);
        this.contactSource = contactSource;
        this.mapper = mapper;
    }

    public void refresh()
    {
        super.resubscribe();
    }

    @Override
    protected Observable<VM> createObservable()
    {
        return this.contactSource.getRecentCalls().map(new ContactMapFunc(this));
    }
}
