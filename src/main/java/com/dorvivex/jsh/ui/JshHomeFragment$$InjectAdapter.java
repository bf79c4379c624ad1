/*
 * Dagger binding that builds JshHomeFragment and fills its injected fields. attach resolves the
 * bus binding and the members binding of XzjBaseFragment, and getDependencies reports both to the
 * graph. injectMembers sets bus first and then lets the base-class binding fill the inherited
 * fields.
 */
package com.dorvivex.jsh.ui;

import com.squareup.otto.Bus;
import com.dorvivex.yh.ui.XzjBaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class JshHomeFragment$$InjectAdapter extends Binding<JshHomeFragment> implements Provider<JshHomeFragment>, MembersInjector<JshHomeFragment> {
  private Binding<Bus> bus;
  private Binding<XzjBaseFragment> supertype;

  public JshHomeFragment$$InjectAdapter() {
    // The false flag marks it as not a singleton, so each get call builds a new fragment.
    super("com.dorvivex.jsh.ui.JshHomeFragment", "members/com.dorvivex.jsh.ui.JshHomeFragment", false, JshHomeFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", JshHomeFragment.class);
    // The base class is requested by its members key because only its field injection is needed
    // here, not a way to construct it.
    supertype = (Binding<XzjBaseFragment>) linker.requestBinding("members/com.dorvivex.yh.ui.XzjBaseFragment", JshHomeFragment.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public JshHomeFragment get() {
    JshHomeFragment result = new JshHomeFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(JshHomeFragment object) {
    object.bus = bus.get();
    supertype.injectMembers(object);
  }
}
