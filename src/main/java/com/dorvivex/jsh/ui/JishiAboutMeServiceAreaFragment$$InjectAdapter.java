/*
 * Dagger binding for JishiAboutMeServiceAreaFragment. attach requests the Bus binding and the
 * XzjBaseFragment members binding. getDependencies lists both for members injection. injectMembers
 * sets bus and then defers inherited fields to the supertype binding. get builds the fragment with
 * its no-argument constructor and injects it at once. The fragment also calls Injector.inject
 * itself in onCreate.
 */
package com.dorvivex.jsh.ui;

import com.squareup.otto.Bus;
import com.dorvivex.yh.ui.XzjBaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/** See {@link com.dorvivex.jsh.ui.JishiAboutMeServiceAreaFragment}. */
public final class JishiAboutMeServiceAreaFragment$$InjectAdapter
    extends Binding<JishiAboutMeServiceAreaFragment>
    implements Provider<JishiAboutMeServiceAreaFragment>,
               MembersInjector<JishiAboutMeServiceAreaFragment> {
  private Binding<Bus> bus;
  private Binding<XzjBaseFragment> supertype;

  public JishiAboutMeServiceAreaFragment$$InjectAdapter() {
    // The type key serves provision and the members key serves injection into an existing
    // instance; false means each get returns a new fragment.
    super("com.dorvivex.jsh.ui.JishiAboutMeServiceAreaFragment", "members/com.dorvivex.jsh.ui.JishiAboutMeServiceAreaFragment", false, JishiAboutMeServiceAreaFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", JishiAboutMeServiceAreaFragment.class);
    // The supertype is looked up by its members key, because only its fields are injected, never a
    // new instance.
    supertype = (Binding<XzjBaseFragment>) linker.requestBinding("members/com.dorvivex.yh.ui.XzjBaseFragment", JishiAboutMeServiceAreaFragment.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public JishiAboutMeServiceAreaFragment get() {
    // This fragment's constructor does no injection, so here the fields are filled only by the
    // following call.
    JishiAboutMeServiceAreaFragment result = new JishiAboutMeServiceAreaFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(JishiAboutMeServiceAreaFragment object) {
    // The bus field is set before the inherited fields, and after this call the adapter holds no
    // reference to the fragment.
    object.bus = bus.get();
    supertype.injectMembers(object);
  }

}
