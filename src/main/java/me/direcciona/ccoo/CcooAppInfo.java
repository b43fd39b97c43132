/*
 * Supplies fixed app metadata to the Titanium runtime through ITiAppInfo; every getter returns a
 * constant, and the constructor ignores the application it receives.
 */
package me.direcciona.ccoo;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

public final class CcooAppInfo implements ITiAppInfo
{
	private static final String LCAT = "AppInfo";

	public CcooAppInfo(TiApplication app) {}
		
	/**
	 * The deploy type is always production, whatever the build.
	 */
	public String getDeployType()
	{
		return "production";
	}
	public String getId()
	{
		return "me.direcciona.ccoo";
	}
	public String getName()
	{
		return "CCOO";
	}
	public String getVersion()
	{
		return "2.0";
	}
	public String getPublisher()
	{
		return "samplepublisher";
	}
	public String getUrl()
	{
		return "http://www.app.example";
	}
	public String getCopyright()
	{
		return "2012 by samplepublisher";
	}
	public String getDescription()
	{
		return "not specified";
	}
	public String getIcon()
	{
		return "appicon.png";
	}
	public boolean isAnalyticsEnabled()
	{
		return true;
	}
	public String getGUID()
	{
		return "00000000-0000-0000-0000-000000000000";
	}
	/**
	 * Reports fullscreen display for the whole app.
	 */
	public boolean isFullscreen()
	{
		return true;
	}
	public String getBuildType()
	{
		return "";
	}
}
