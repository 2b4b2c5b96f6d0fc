package app.di2

import app.util3.MemoryInfo
import com.valdaza.minebex.MyApplication
import unnamed.getMemoryInfo

/** The device's memory state, read through the application context. */
fun MyApplication.Companion.deviceMemory(): MemoryInfo = getMemoryInfo(appContext)
