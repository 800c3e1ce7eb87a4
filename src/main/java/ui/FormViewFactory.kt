package ui

/** The dynamic-form renderer that the VIP forms draw their steps with. */
object FormViewFactory : DynamicFormRenderer()
