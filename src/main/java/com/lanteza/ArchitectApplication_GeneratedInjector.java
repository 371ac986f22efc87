/*
 * Declares the single method that injects an ArchitectApplication instance's members.
 */
package com.lanteza;

public interface ArchitectApplication_GeneratedInjector {
  void injectArchitectApplication(ArchitectApplication architectApplication);
}
