/*
 * An unchecked exception type with no fields, constructors or methods.
 */
package com.beltera.mcs.sdk.internal;

public class CardAppDeploymentConfigManager$Exception extends RuntimeException {
}
