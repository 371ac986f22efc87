/*
 * Fills an RPCChallengeFragment's accessibilityUtils field after construction. injectMembers asks
 * the Provider for a value on each call and passes it to the static injectAccessibilityUtils,
 * which assigns the field directly, so the field stays unset until injection runs.
 */
package com.lanteza.features.challenge.rpc;

import com.lanteza.utils.AccessibilityUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RPCChallengeFragment_MembersInjector implements MembersInjector<RPCChallengeFragment> {
  private final Provider<AccessibilityUtils> accessibilityUtilsProvider;

  public RPCChallengeFragment_MembersInjector(Provider<AccessibilityUtils> accessibilityUtilsProvider) {
    this.accessibilityUtilsProvider = accessibilityUtilsProvider;
  }

  @Override
  public void injectMembers(RPCChallengeFragment instance) {
    injectAccessibilityUtils(instance, accessibilityUtilsProvider.get());
  }

  public static void injectAccessibilityUtils(RPCChallengeFragment instance, AccessibilityUtils accessibilityUtils) {
    instance.accessibilityUtils = accessibilityUtils;
  }
}
