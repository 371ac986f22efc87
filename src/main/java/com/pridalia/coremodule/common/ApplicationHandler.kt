/*
 * Declares an empty marker interface with no members to implement.
 */
package com.pridalia.coremodule.common

interface ApplicationHandler
