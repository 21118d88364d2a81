/*
 * Three fixed themes, each pairing a string id with a name.
 */
package com.obdenor.obdenor.utilities

sealed class AppTheme( val id: String, val name: String) {

    object LightTheme : AppTheme( "1", "light")

    object RoseTheme : AppTheme( "3", "rose")

    object DarkTheme : AppTheme(  "0", "dark")

}
