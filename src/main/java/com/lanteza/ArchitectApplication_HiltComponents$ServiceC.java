package com.lanteza;

import android.app.Service;

import com.lanteza.features.fastbalance.widget.FastBalanceWidgetService_GeneratedInjector;
import com.lanteza.features.pushnotification.firebase.services.FirebaseService_GeneratedInjector;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Service component through which the widget service and the messaging service receive their
 * fields; each service instance gets its own component.
 */
public abstract class ArchitectApplication_HiltComponents$ServiceC implements FastBalanceWidgetService_GeneratedInjector,
    FirebaseService_GeneratedInjector,
    ServiceComponent,
    GeneratedComponent {
  /**
   * service() binds the service instance before build() is called.
   */
  abstract interface Builder extends ServiceComponentBuilder {
    @Override
    ServiceComponent build();

    @Override
    ServiceComponentBuilder service(Service service);
  }
}
