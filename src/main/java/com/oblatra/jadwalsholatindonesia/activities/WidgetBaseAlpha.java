/*
 * Declares an empty abstract class in the activities package, without members.
 */
package com.oblatra.jadwalsholatindonesia.activities;

public abstract class WidgetBaseAlpha {}
