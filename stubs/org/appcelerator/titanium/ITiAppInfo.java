// Stand-in for the Titanium SDK's app metadata interface: the members that are called on it.
package org.appcelerator.titanium;

public interface ITiAppInfo {
	String getDeployType();
	String getId();
	String getName();
	String getVersion();
}
