/*
 * An empty class that declares no fields, methods or constructors.
 */
package com.mivonia.ramadandiabetesandme.helpers;

public class PlaceholderHolder
{
}
