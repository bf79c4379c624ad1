/*
 * Dagger binding that creates and fills in a JishiAboutMeFragment. attach looks up the Bus binding
 * and the members binding of XzjBaseFragment. getDependencies reports both as members-injection
 * dependencies. injectMembers sets bus and then lets the supertype binding fill the inherited
 * fields, so attach must run before get or injectMembers.
 */
package com.dorvivex.jsh.ui;

import com.squareup.otto.Bus;
import com.dorvivex.yh.ui.XzjBaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/** See {@link com.dorvivex.jsh.ui.JishiAboutMeFragment}. */
public final class JishiAboutMeFragment$$InjectAdapter extends Binding<JishiAboutMeFragment>
    implements Provider<JishiAboutMeFragment>, MembersInjector<JishiAboutMeFragment> {
  private Binding<Bus> bus;
  private Binding<XzjBaseFragment> supertype;

  public JishiAboutMeFragment$$InjectAdapter() {
    // The first key serves requests for the type and the second serves members-only injection;
    // false marks it as not a singleton, so each get builds a new fragment.
    super("com.dorvivex.jsh.ui.JishiAboutMeFragment", "members/com.dorvivex.jsh.ui.JishiAboutMeFragment",
        false, JishiAboutMeFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", JishiAboutMeFragment.class);
    supertype = (Binding<XzjBaseFragment>) linker.requestBinding("members/com.dorvivex.yh.ui.XzjBaseFragment",
        JishiAboutMeFragment.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public JishiAboutMeFragment get() {
    JishiAboutMeFragment result = new JishiAboutMeFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(JishiAboutMeFragment object) {
    object.bus = bus.get();
    // Runs after the own field is set, so fields declared on XzjBaseFragment are filled by that
    // class's binding.
    supertype.injectMembers(object);
  }

}
