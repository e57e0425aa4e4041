/*
 * Stand-in (not served under this name) for the thumbnail bus: the message bus that also makes the
 * messages asking for a thumbnail.
 */
package com.commonsware.cwac.thumbnail;

public class d extends com.commonsware.cwac.bus.e {
	public f a(String adapterKey) {
		return new f();
	}
}
