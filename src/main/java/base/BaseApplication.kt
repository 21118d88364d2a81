package base

import androidx.multidex.MultiDexApplication

/** The Application's base class: multidex, like the older Java Application. */
open class BaseApplication : MultiDexApplication()
