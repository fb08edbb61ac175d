/*
 * Stores a contact with one internal number and makes it the logged-in user. It then stars that
 * number through FavoritesListUseCase and reads the list back by polling a freshly built favorites
 * use case until its view model reaches the expected size. Starring and listing go through the
 * same application component repositories, so each step sees what the other saved.
 */
package com.tallerex.mobile2015.favorites;

import static org.junit.Assert.assertEquals;

import com.tallerex.mobile2015.activities.SwyxApplication;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.ContactDraft;
import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.contacts.model.PhoneNumber;
import com.tallerex.mobile2015.contacts.model.PhoneNumberType;
import com.tallerex.mobile2015.data.repository.local.LocalContactRepository;
import com.tallerex.mobile2015.di.component.ApplicationComponent;
import com.tallerex.mobile2015.di.factory2.ServiceModule3;
import com.tallerex.mobile2015.e.e.favorites.FavoritesListUseCase;
import com.tallerex.mobile2015.e.e.favorites.ViewModelUseCase;
import com.tallerex.mobile2015.model.FavoritesViewModel;
import com.tallerex.mobile2015.model2.PeerRole;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * A number starred on the contact details screen (FavoritesListUseCase over the app's
 * ContactFavoritesRepository) shows in the favorites list (ViewModelUseCase + FavoriteListMapper,
 * as ServiceModule3 builds them for FavoritesPresenter) and leaves it when unstarred.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    /**
     * Each test instance takes the Robolectric application and its component; the repositories
     * used below all come from this one component.
     */
    private final SwyxApplication app = (SwyxApplication) RuntimeEnvironment.getApplication();
    private final ApplicationComponent c = app.getComponent();

    @Test
    public void addedFavoriteIsListedAndRemovedOneIsNot() throws Exception {
        Contact ada = new Contact();
        ada.setInternalContactId("c1");
        ada.setSource(ContactSource.SWYX);
        ada.setLastname("Lovelace");
        PhoneNumber number = new PhoneNumber();
        number.setInternalContactId("c1");
        number.setNumber("4711");
        number.setType(PhoneNumberType.INTERNALSWYXPHONENUMBER);
        ada.getPhoneNumbers().add(number);
        // Saving the contact locally lets getContact("c1") return a stored copy, and the rest of
        // the test works with that copy rather than the one built here.
        new LocalContactRepository(app).insertOrUpdateContacts2(ada);
        c.getPresenceManager().setLoggedInUser(new ContactDraft(ada), PeerRole.CLIENT);
        Contact stored = c.getContactRepository().getContact("c1");

        FavoritesListUseCase star = new FavoritesListUseCase(c.getGroupRepository(), c.getSchedulerProvider());
        PhoneNumber detail = stored.getPhoneNumbers().get(0);
        // The favourite flag is set on the number before setParams; with true the number appears
        // in the list, with false it leaves it.
        detail.setFavorite(true);
        star.setParams(stored, detail);
        FavoritesViewModel list = favorites(2);
        assertEquals(2, list.favorites.get().size()); // the "add" entry and the favourite
        // Index 1 is the starred contact because index 0 is the "add" entry.
        assertEquals("c1", list.favorites.get().get(1).contactInfo.getInternalContactId());

        detail.setFavorite(false);
        star.setParams(stored, detail);
        // Only the "add" entry is left once the number is unstarred.
        assertEquals(1, favorites(1).favorites.get().size());
    }

    /** The list as the screen loads it, reloaded until it has the expected size (the star is saved in the background). */
    private FavoritesViewModel favorites(int expected) throws InterruptedException {
        // A new module and use case are built for each call, wired as ServiceModule3 wires them
        // for the favorites screen.
        ServiceModule3 module = new ServiceModule3();
        ViewModelUseCase<FavoritesViewModel> useCase = module.createViewModelUseCase(c.getSchedulerProvider(),
                c.getGroupRepository(), c.getAccountSettings(), module.createFavoriteListMapper(app, c.getAccountSettings()));
        // The dispatcher runs each posted task at once on the calling thread, so the favorites
        // field is updated without a handler or looper.
        FavoritesViewModel model = new FavoritesViewModel(new FavoritesViewModel.FavoritesDispatcher() {
            @Override
            public void post(Runnable task) {
                task.run();
            }
        });
        // Reloads at most 50 times, about one second of 20 ms sleeps plus looper idling. If the
        // size is never reached, the model is returned as it stands and the caller's assertion
        // reports the actual size.
        for (int i = 0; i < 50 && model.favorites.get().size() != expected; i++) {
            useCase.setViewModel(model);
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return model;
    }
}
