/*
 * Empty model type that declares no fields, constructors or methods of its own.
 */
package com.beltera.mcs.model;

public class OnDotSharedCardUser {
}
