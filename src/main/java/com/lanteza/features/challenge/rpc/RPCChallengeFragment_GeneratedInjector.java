/*
 * Declares the method a generated component calls to inject an RPCChallengeFragment.
 */
package com.lanteza.features.challenge.rpc;

public interface RPCChallengeFragment_GeneratedInjector {
  void injectRPCChallengeFragment(RPCChallengeFragment rpcChallengeFragment);
}
