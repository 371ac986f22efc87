package com.lanteza.features.authentication.services.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * POJO Model class to hold user's Navigation Menu.
 *
 */
data class NavigationMenu constructor(@SerializedName("id") val id: String?,
                                      @SerializedName("title") val title: String?,
                                      @SerializedName("url") val url: String,
                                      @SerializedName("children") val children: List<NavigationMenu>?) : Serializable
