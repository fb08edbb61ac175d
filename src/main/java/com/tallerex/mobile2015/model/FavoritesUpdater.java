/*
 * Pushes a FavoritesViewModel's current favorites list into its adapter when run.
 * FavoritesViewModel posts it through its dispatcher, and the list is read when the task runs, not
 * when it is posted.
 */
package com.tallerex.mobile2015.model;

class FavoritesUpdater implements Runnable {

    final FavoritesViewModel viewModel;

    FavoritesUpdater(FavoritesViewModel viewModel){
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.favoritesAdapter.setItems(viewModel.favorites.get());
    }
}
