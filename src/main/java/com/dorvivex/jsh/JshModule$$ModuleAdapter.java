/*
 * Registers the Dagger 1 bindings that JshModule declares, one Binding subclass per provider
 * method, each keyed by the fully qualified type name. The linker calls attach on each binding to
 * resolve the bindings it depends on by key, and getDependencies reports those bindings for graph
 * validation. get then calls the matching module method with the dependencies' current values.
 * Requests chain downward: XzjService needs RestAdapter, which needs XzjErrorHandler (which needs
 * Bus), XzjRequestInterceptor (which needs UserAgentProvider) and Gson. UserAgentProvider is
 * requested but not bound here, so another module in the same graph has to supply it.
 */
package com.dorvivex.jsh;

import com.google.gson.Gson;
import com.squareup.otto.Bus;
import com.dorvivex.lib.core.UserAgentProvider;
import com.dorvivex.yh.model.CommentModel;
import com.dorvivex.yh.model.XzjErrorHandler;
import com.dorvivex.yh.model.XzjRequestInterceptor;
import com.dorvivex.yh.model.XzjService;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class JshModule$$ModuleAdapter extends ModuleAdapter<JshModule> {
  /**
   * Members-injection keys, a "members/" prefix plus the class name, one for each class in
   * JshModule's injects attribute; a class added there without its key here stays unregistered
   * with this adapter.
   */
  private static final String[] INJECTS = { "members/com.dorvivex.jsh.ui.JshApplication", "members/com.dorvivex.jsh.ui.JshHomeActivity", "members/com.dorvivex.jsh.ui.JshHomeFragment", "members/com.dorvivex.yh.model.BaseModel", "members/com.dorvivex.yh.ui.login.LoginActivity", "members/com.dorvivex.yh.model.MiscModel", "members/com.dorvivex.yh.model.LoginModel", "members/com.dorvivex.yh.model.OrderModel", "members/com.dorvivex.yh.model.ProjectInfoModel", "members/com.dorvivex.yh.ui.yuyueorder.OrderListFragment", "members/com.dorvivex.yh.ui.yuyueorder.CommentFragment", "members/com.dorvivex.yh.model.CommentModel", "members/com.dorvivex.yh.ui.misc.ChanhouLogFragment", "members/com.dorvivex.yh.ui.yuyueorder.AdditionalOrderFragment", "members/com.dorvivex.yh.model.RedDotDb", "members/com.dorvivex.jsh.ui.JishiAboutMeFragment", "members/com.dorvivex.jsh.ui.JishiAboutMeServiceAreaFragment" };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public JshModule$$ModuleAdapter() {
    // Arguments in order are injectable keys, static injections, overrides false, includes,
    // complete false and library false; complete false is what lets the module reference
    // UserAgentProvider without binding it.
    super(INJECTS, STATIC_INJECTIONS, false , INCLUDES, false, false);
  }

  @Override protected JshModule newModule() {
    // Builds the JshModule instance whose provider methods every binding below calls through its
    // module field.
    return new JshModule();
  }

  /**
   * Each key string must equal the key other bindings pass to requestBinding; for example,
   * ProvideRestAdapterProvidesAdapter asks for "com.google.gson.Gson", which resolves to the entry
   * put here, and a mismatch leaves that request unresolved at link time.
   */
  @Override public void getBindings(Map<String, Binding<?>> map) {
    map.put("com.squareup.otto.Bus", new ProvideOttoBusProvidesAdapter(module));
    map.put("com.dorvivex.yh.model.XzjService", new ProvideXzjServiceProvidesAdapter(module));
    map.put("com.dorvivex.yh.model.CommentModel", new ProvideCommentModelProvidesAdapter(module));
    map.put("com.google.gson.Gson", new ProvideGsonProvidesAdapter(module));
    map.put("com.dorvivex.yh.model.XzjErrorHandler", new ProvideRestErrorHandlerProvidesAdapter(module));
    map.put("com.dorvivex.yh.model.XzjRequestInterceptor", new ProvideRestAdapterRequestInterceptorProvidesAdapter(module));
    map.put("retrofit.RestAdapter", new ProvideRestAdapterProvidesAdapter(module));
  }

  /** Provides the {@code @Singleton com.squareup.otto.Bus} binding. */
  public static final class ProvideOttoBusProvidesAdapter extends Binding<Bus>
      implements Provider<Bus> {
    private final JshModule module;

    public ProvideOttoBusProvidesAdapter(JshModule module) {
      // The third argument true marks the binding singleton, so the graph keeps one Bus, and every
      // injection of Bus, including the one handed to XzjErrorHandler, shares it.
      super("com.squareup.otto.Bus", null, true, "com.dorvivex.jsh.JshModule.provideOttoBus()");
      this.module = module;
      setLibrary(false);
    }

    @Override public Bus get() {
      return module.provideOttoBus();
    }
  }

  /** Provides the {@code com.dorvivex.yh.model.XzjService} binding. */
  public static final class ProvideXzjServiceProvidesAdapter extends Binding<XzjService>
      implements Provider<XzjService> {
    /**
     * Null until the linker calls attach; get dereferences it, so linking must happen first.
     */
    private Binding<RestAdapter> restAdapter;
    private final JshModule module;

    public ProvideXzjServiceProvidesAdapter(JshModule module) {
      // The false flag means unscoped: each request calls provideXzjService again with a newly
      // obtained RestAdapter, which is also unscoped and is rebuilt along with its error handler,
      // interceptor and Gson.
      super("com.dorvivex.yh.model.XzjService", null, false, "com.dorvivex.jsh.JshModule.provideXzjService()");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", JshModule.class);
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reports the RestAdapter binding so the graph can check that it links.
      getBindings.add(restAdapter);
    }

    @Override public XzjService get() {
      return module.provideXzjService(restAdapter.get());
    }
  }

  /** Provides the {@code @Singleton com.dorvivex.yh.model.CommentModel} binding. */
  public static final class ProvideCommentModelProvidesAdapter extends Binding<CommentModel>
      implements Provider<CommentModel> {
    private final JshModule module;

    public ProvideCommentModelProvidesAdapter(JshModule module) {
      // Singleton like Bus, so one CommentModel is created and then shared across all injections.
      super("com.dorvivex.yh.model.CommentModel", null, true, "com.dorvivex.jsh.JshModule.provideCommentModel()");
      this.module = module;
      setLibrary(false);
    }

    @Override public CommentModel get() {
      return module.provideCommentModel();
    }
  }

  /** Provides the {@code com.google.gson.Gson} binding. */
  public static final class ProvideGsonProvidesAdapter extends Binding<Gson>
      implements Provider<Gson> {
    private final JshModule module;

    public ProvideGsonProvidesAdapter(JshModule module) {
      // Unscoped, so every RestAdapter build gets a new Gson from provideGson.
      super("com.google.gson.Gson", null, false, "com.dorvivex.jsh.JshModule.provideGson()");
      this.module = module;
      setLibrary(false);
    }

    @Override public Gson get() {
      return module.provideGson();
    }
  }

  /** Provides the {@code com.dorvivex.yh.model.XzjErrorHandler} binding. */
  public static final class ProvideRestErrorHandlerProvidesAdapter extends Binding<XzjErrorHandler>
      implements Provider<XzjErrorHandler> {
    private Binding<Bus> bus;
    private final JshModule module;

    public ProvideRestErrorHandlerProvidesAdapter(JshModule module) {
      super("com.dorvivex.yh.model.XzjErrorHandler", null, false, "com.dorvivex.jsh.JshModule.provideRestErrorHandler()");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      // Bus is singleton, so each newly built handler receives the same shared Bus instance.
      bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", JshModule.class);
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(bus);
    }

    @Override public XzjErrorHandler get() {
      return module.provideRestErrorHandler(bus.get());
    }
  }

  /** Provides the {@code com.dorvivex.yh.model.XzjRequestInterceptor} binding. */
  public static final class ProvideRestAdapterRequestInterceptorProvidesAdapter extends Binding<XzjRequestInterceptor>
      implements Provider<XzjRequestInterceptor> {
    private Binding<UserAgentProvider> userAgentProvider;
    private final JshModule module;

    public ProvideRestAdapterRequestInterceptorProvidesAdapter(JshModule module) {
      super("com.dorvivex.yh.model.XzjRequestInterceptor", null, false, "com.dorvivex.jsh.JshModule.provideRestAdapterRequestInterceptor()");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      // UserAgentProvider has no entry in getBindings above, so only another module linked into
      // the same graph can satisfy this request.
      userAgentProvider = (Binding<UserAgentProvider>) linker.requestBinding("com.dorvivex.lib.core.UserAgentProvider", JshModule.class);
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(userAgentProvider);
    }

    @Override public XzjRequestInterceptor get() {
      return module.provideRestAdapterRequestInterceptor(userAgentProvider.get());
    }
  }

  /** Provides the {@code retrofit.RestAdapter} binding. */
  public static final class ProvideRestAdapterProvidesAdapter extends Binding<RestAdapter>
      implements Provider<RestAdapter> {
    /**
     * All three fields are filled by attach and read in get; calling get before linking would
     * dereference null.
     */
    private Binding<XzjErrorHandler> restErrorHandler;
    private Binding<XzjRequestInterceptor> restRequestInterceptor;
    private Binding<Gson> gson;
    private final JshModule module;

    public ProvideRestAdapterProvidesAdapter(JshModule module) {
      super("retrofit.RestAdapter", null, false, "com.dorvivex.jsh.JshModule.provideRestAdapter()");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      restErrorHandler = (Binding<XzjErrorHandler>) linker.requestBinding("com.dorvivex.yh.model.XzjErrorHandler", JshModule.class);
      restRequestInterceptor = (Binding<XzjRequestInterceptor>) linker.requestBinding("com.dorvivex.yh.model.XzjRequestInterceptor", JshModule.class);
      gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", JshModule.class);
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restErrorHandler);
      getBindings.add(restRequestInterceptor);
      getBindings.add(gson);
    }

    @Override public RestAdapter get() {
      // Dependencies are fetched in the parameter order of provideRestAdapter: error handler,
      // interceptor, Gson. None of the three is singleton, so each may be freshly constructed, but
      // the handler's Bus is still shared.
      return module.provideRestAdapter(restErrorHandler.get(), restRequestInterceptor.get(), gson.get());
    }
  }
}
