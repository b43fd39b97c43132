/*
 * Interval service that runs the newsservice.js script.
 */
package me.direcciona.ccoo;

import ti.modules.titanium.android.TiJSIntervalService;

public final class NewsserviceService extends TiJSIntervalService
{

	public NewsserviceService(){
		super("newsservice.js");
	}

}
