package com.lanteza

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class ArchitectApplication : Hilt_ArchitectApplication()
