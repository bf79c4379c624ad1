/*
 * Lets Dagger 1 build and fill a JshHomeActivity. The constructor registers the activity's provide
 * key and members key, attach asks the Linker for the Bus binding and for the members binding of
 * XzjBaseActivity, and injectMembers uses both. attach has to run before get or injectMembers,
 * because both binding fields stay null until then.
 */
package com.dorvivex.jsh.ui;

import com.squareup.otto.Bus;
import com.dorvivex.yh.ui.XzjBaseActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding} for {@link JshHomeActivity} that supports members
 * injection, but not constructor injection.
 */
public final class JshHomeActivity$$InjectAdapter extends Binding<JshHomeActivity> implements
        Provider<JshHomeActivity>, MembersInjector<JshHomeActivity> {
    private Binding<Bus> bus;
    private Binding<XzjBaseActivity> supertype;

    public JshHomeActivity$$InjectAdapter() {
        // The false marks the binding as not a singleton, so each get builds a new activity.
        super("com.dorvivex.jsh.ui.JshHomeActivity", "members/com.dorvivex.jsh.ui.JshHomeActivity", false,
                JshHomeActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", JshHomeActivity.class);
        supertype = (Binding<XzjBaseActivity>) linker.requestBinding("members/com.dorvivex.yh.ui.XzjBaseActivity",
                JshHomeActivity.class, false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both are members-injection dependencies; nothing goes into getBindings because get uses
        // the no-argument constructor.
        injectMembersBindings.add(bus);
        injectMembersBindings.add(supertype);
    }

    @Override
    public JshHomeActivity get() {
        JshHomeActivity result = new JshHomeActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(JshHomeActivity object) {
        object.bus = bus.get();
        // The superclass's members are filled after this class's own bus field.
        supertype.injectMembers(object);
    }
}
