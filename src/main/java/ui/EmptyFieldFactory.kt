/*
 * Uses DynamicFormRenderer's behavior unchanged, adding no overrides of its own.
 */
package ui

object EmptyFieldFactory : DynamicFormRenderer()
