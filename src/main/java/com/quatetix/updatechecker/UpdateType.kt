/*
 * Names three update levels: forced, optional and none.
 */
package com.quatetix.updatechecker

enum class UpdateType { FORCE, OPTIONAL, NONE }
