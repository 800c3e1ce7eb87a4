/*
 * Declares a sealed base type that carries no members of its own.
 */
package app.common

sealed class DisplayText
