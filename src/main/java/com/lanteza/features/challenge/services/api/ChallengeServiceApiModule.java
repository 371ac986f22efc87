/*
 * Supplies the challenge service API by taking it from the given ServiceApiManagerUtils instance.
 */
package com.lanteza.features.challenge.services.api;

import com.lanteza.utils.ServiceApiManagerUtils;

public class ChallengeServiceApiModule {

    ChallengeServiceApi secureNowServiceApi(ServiceApiManagerUtils serviceApiManagerUtils) {
        return serviceApiManagerUtils.getChallengeServiceApi();
    }

}
