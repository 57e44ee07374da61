// Stand-in for the vendor SDK facade's configuration.
package com.app.sdk.api;

public class Cfg {
	public String mChannelID;
}
