/*
 * Declares an unchecked exception type with no members of its own.
 */
package com.beltera.mcs.views.appraterpompt;

public class AppRatingPromptHandler$IOException extends RuntimeException {}
