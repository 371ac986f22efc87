package com.lanteza;

import androidx.fragment.app.Fragment;

import com.lanteza.features.authentication.AuthenticationFragment_GeneratedInjector;
import com.lanteza.features.challenge.kba.KBAChallengeFragment_GeneratedInjector;
import com.lanteza.features.challenge.oob.OOBChallengeFragment_GeneratedInjector;
import com.lanteza.features.challenge.oob.PhoneSelectionFragment_GeneratedInjector;
import com.lanteza.features.challenge.otp.OTPChallengeFragment_GeneratedInjector;
import com.lanteza.features.challenge.rpc.RPCChallengeFragment_GeneratedInjector;
import com.lanteza.features.challenge.scq.SCQChallengeFragment_GeneratedInjector;
import com.lanteza.features.challenge.selection.ChallengeSelectionFragment_GeneratedInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * This is the fragment-scoped component. Every injected fragment's interface must be listed here,
 * since injection casts the component to it. A fragment missing from this list fails with
 * ClassCastException when its context attaches.
 */
public abstract class ArchitectApplication_HiltComponents$FragmentC implements AuthenticationFragment_GeneratedInjector,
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
  /**
   * Built once per fragment, with fragment() binding that fragment instance as a dependency.
   */
  abstract interface Builder extends FragmentComponentBuilder {
    @Override
    FragmentComponent build();

    @Override
    FragmentComponentBuilder fragment(Fragment fragment);
  }
}
