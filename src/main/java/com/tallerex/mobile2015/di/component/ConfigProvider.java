package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.GroupRepository;

import dagger.internal.Factory;

class ConfigProvider implements Factory<GroupRepository> {

    final FavoriteChooseComponent parentComponent;
    ConfigProvider(FavoriteChooseComponent component, FavoriteChooseComponent.Builder builder) {
        this.parentComponent = component;
        this.builder = builder;
        this.applicationComponent = builder.dependencies;
    }

    private final ApplicationComponent applicationComponent;
    final FavoriteChooseComponent.Builder builder;
    /**
     * Calls getGroupRepository() on every request with no caching, so each get() returns whatever the
     * ApplicationComponent returns then; a null result throws NullPointerException instead of
     * injecting null.
     */
    @Override
    public GroupRepository get() {
        GroupRepository groupRepository = this.applicationComponent.getGroupRepository();
        if(groupRepository == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        } else {
            return groupRepository;
        }
    }
}
