/*
 * Declares the one method through which a component injects CameraActivity's dependencies.
 */
package com.lanteza.features.rdc.misnap;

public interface CameraActivity_GeneratedInjector {
  void injectCameraActivity(CameraActivity cameraActivity);
}
