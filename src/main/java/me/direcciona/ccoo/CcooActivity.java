/*
 * Root launch activity, inheriting all behavior from the Titanium root activity.
 */
package me.direcciona.ccoo;

import org.appcelerator.titanium.TiRootActivity;

public final class CcooActivity extends TiRootActivity
{
}
