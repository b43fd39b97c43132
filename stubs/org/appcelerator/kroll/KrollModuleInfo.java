// Stand-in for the Titanium SDK's module description: it keeps what the log shows of a module.
package org.appcelerator.kroll;

public final class KrollModuleInfo {

	final String name, id, version;

	public KrollModuleInfo(String name, String id, String guid, String version, String description,
		String author, String license, String copyright) {
		this.name = name;
		this.id = id;
		this.version = version;
	}
}
