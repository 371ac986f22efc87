/*
 * Hook through which the dependency graph injects the fields of a FirebaseService instance.
 */
package com.lanteza.features.pushnotification.firebase.services;

public interface FirebaseService_GeneratedInjector {
  void injectFirebaseService(FirebaseService firebaseService);}
