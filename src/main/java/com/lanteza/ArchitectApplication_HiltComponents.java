/*
 * Declares the application's Hilt component tree as abstract classes, each listing the injectors
 * and entry points it serves, with one builder module per child component. Entry points chain the
 * builders together. The singleton component exposes the builders for the activity-retained and
 * service components, the activity-retained component exposes the activity builder, and the
 * activity component exposes the fragment builder. So a fragment's graph is built through its
 * activity's graph, which is built through the retained one.
 */
package com.lanteza;

import android.app.Activity;
import android.app.Service;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import com.lanteza.features.authentication.AuthenticationFragment_GeneratedInjector;
import com.lanteza.features.challenge.kba.KBAChallengeFragment_GeneratedInjector;
import com.lanteza.features.challenge.oob.OOBChallengeFragment_GeneratedInjector;
import com.lanteza.features.challenge.oob.PhoneSelectionFragment_GeneratedInjector;
import com.lanteza.features.challenge.otp.OTPChallengeFragment_GeneratedInjector;
import com.lanteza.features.challenge.rpc.RPCChallengeFragment_GeneratedInjector;
import com.lanteza.features.challenge.scq.SCQChallengeFragment_GeneratedInjector;
import com.lanteza.features.challenge.selection.ChallengeSelectionFragment_GeneratedInjector;
import com.lanteza.features.fastbalance.widget.FastBalanceWidgetConfiguration_GeneratedInjector;
import com.lanteza.features.fastbalance.widget.FastBalanceWidgetProvider_GeneratedInjector;
import com.lanteza.features.fastbalance.widget.FastBalanceWidgetService_GeneratedInjector;
import com.lanteza.features.pushnotification.firebase.services.FirebaseService_GeneratedInjector;
import com.lanteza.features.rdc.misnap.CameraActivity_GeneratedInjector;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The components of the application's Hilt graph and the modules that bind their builders.
 */
public final class ArchitectApplication_HiltComponents {
  /**
   * Private, so the holder itself is never instantiated and only its nested types are used.
   */
  private ArchitectApplication_HiltComponents() {
  }

  /**
   * The application-wide component. It injects the application and the fast balance widget
   * provider. Through its entry points it hands out the builders for the activity-retained and
   * service components, and the flag Hilt reads for how fragments resolve their context.
   */
  public abstract static class SingletonC implements ArchitectApplication_GeneratedInjector,
      HiltWrapper_ApplicationEarlyEntryPoint,
      FastBalanceWidgetProvider_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      GeneratedComponent {
  }

  /**
   * Hilt keeps this component across an activity's configuration changes, so what it holds
   * outlives a single activity instance. It hands out activity builders and the retained
   * lifecycle.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    abstract interface Builder extends ActivityRetainedComponentBuilder {
      @Override
      ActivityRetainedComponent build();

      /**
       * Supplies the saved-state holder that the retained graph binds as an instance; it is set
       * before build is called.
       */
      @Override
      ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder);
    }
  }

  /**
   * Maps this component's own builder to the generic builder type that Hilt's retained-component
   * manager asks for. The other builder modules below follow the same pattern.
   */
  interface ActivityRetainedCBuilderModule {
    ActivityRetainedComponentBuilder bind(
        ActivityRetainedC.Builder builder);
  }

  /**
   * The activity-scoped component. It injects the listed activities and supplies the default
   * ViewModel factory for activities. It also hands out fragment builders, so every fragment graph
   * hangs off an activity graph.
   */
  public abstract static class ActivityC implements BaseActivity_GeneratedInjector,
      CoreBaseActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      FastBalanceWidgetConfiguration_GeneratedInjector,
      CameraActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    abstract interface Builder extends ActivityComponentBuilder {
      /**
       * Binds the activity instance into the graph, so activity-scoped objects can depend on it;
       * it is set before build.
       */
      @Override
      ActivityComponentBuilder activity(Activity activity);

      @Override
      ActivityComponent build();
    }
  }

  /**
   * Lets Hilt's activity component manager receive this builder as the generic activity builder
   * type.
   */
  interface ActivityCBuilderModule {
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * The fragment component. It injects the authentication fragment and the listed challenge and
   * phone selection fragments, and supplies the default ViewModel factory for fragments.
   */
  public abstract static class FragmentC implements AuthenticationFragment_GeneratedInjector,
      KBAChallengeFragment_GeneratedInjector,
      OOBChallengeFragment_GeneratedInjector,
      PhoneSelectionFragment_GeneratedInjector,
      OTPChallengeFragment_GeneratedInjector,
      RPCChallengeFragment_GeneratedInjector,
      SCQChallengeFragment_GeneratedInjector,
      ChallengeSelectionFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      GeneratedComponent {
    abstract interface Builder extends FragmentComponentBuilder {
      @Override
      FragmentComponent build();

      /**
       * Binds the fragment instance into the graph before build.
       */
      @Override
      FragmentComponentBuilder fragment(Fragment fragment);
    }
  }

  interface FragmentCBuilderModule {
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * The service component. It injects the fast balance widget service and the Firebase service,
   * and its builder comes from the singleton component's entry point.
   */
  public abstract static class ServiceC implements FastBalanceWidgetService_GeneratedInjector,
      FirebaseService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    abstract interface Builder extends ServiceComponentBuilder {
      @Override
      ServiceComponent build();

      /**
       * Binds the service instance into the graph before build.
       */
      @Override
      ServiceComponentBuilder service(Service service);
    }
  }

  interface ServiceCBuilderModule {
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Hilt makes one of these per ViewModel it creates, and its entry point exposes the ViewModel
   * providers to Hilt's factory.
   */
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    abstract interface Builder extends ViewModelComponentBuilder {
      @Override
      ViewModelComponent build();

      /**
       * The saved-state handle and the lifecycle below are both seeded before build, giving each
       * ViewModel its own handle and a lifecycle that ends when that ViewModel is cleared.
       */
      @Override
      ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle);

      @Override
      ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle);
    }
  }

  interface ViewModelCBuilderModule {
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * The component of views; Hilt reaches it through its builder.
   */
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    interface Builder extends ViewComponentBuilder {
      ViewComponent build();

      /**
       * Binds the view into the graph; it is set before build.
       */
      ViewComponentBuilder view(View view);
    }
  }

  interface ViewCBuilderModule {
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * The component of views; Hilt reaches it through its builder.
   */
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    interface Builder extends ViewWithFragmentComponentBuilder {
      ViewWithFragmentComponent build();

      /**
       * Binds the view into the graph before build, as the plain view builder does.
       */
      ViewWithFragmentComponentBuilder view(View view);
    }
  }

  /**
   * Lets Hilt obtain this builder as the generic view-with-fragment builder type.
   */
  interface ViewWithFragmentCBuilderModule {
    ViewWithFragmentComponentBuilder bind(
        ViewWithFragmentC.Builder builder);
  }
}
