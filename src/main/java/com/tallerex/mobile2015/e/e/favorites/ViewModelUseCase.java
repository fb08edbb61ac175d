/*
 * Loads favorite contacts in the account's sort order and writes them into a view model supplied
 * by the caller. setViewModel stores the target and resubscribes. createObservable asks the
 * repository for favorites sorted by settings.getSortOrder() and maps each emitted list through
 * SaveFavoritesAction, which reads viewModel and listSource from this instance.
 */
package com.tallerex.mobile2015.e.e.favorites;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.helper.ViewModelMapper;
import com.tallerex.mobile2015.rx.BaseRequest;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.repository.GroupRepository;

import java.util.List;

import rx.Observable;

public class ViewModelUseCase<VM> extends BaseRequest {

    private final GroupRepository favoritesRepository;
    private final AccountSettings settings;
    /**
     * Package-private so SaveFavoritesAction can read it; it stays null until setViewModel is
     * called.
     */
    VM viewModel;
    final ViewModelMapper<VM, List<Contact>> listSource;


    private static final Log2 logger = Log2.forClass(ViewModelUseCase.class);

    public ViewModelUseCase(SchedulerProvider schedulerProvider,
                            GroupRepository favoritesRepository,
                            AccountSettings settings,
                            ViewModelMapper<VM, List<Contact>> listSource) {
        super(schedulerProvider);
        this.favoritesRepository = favoritesRepository;
        this.settings = settings;
        this.listSource = listSource;
    }

    @Override
    protected Observable<Void> createObservable() {

        // The sort order is read each time createObservable runs, so a changed setting takes
        // effect for the next observable built.
        return favoritesRepository.getFavoriteContacts(settings.getSortOrder())
                .map(new SaveFavoritesAction(this));
    }

    public void setViewModel(VM viewModel) {
        logger.debug("executeUseCase()");
        this.viewModel = viewModel;
        super.resubscribe();
    }
}
