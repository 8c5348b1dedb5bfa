// Stand-in for the AJX engine (com.autonavi.minimap.ajx3.loader.AjxLoadExecutor): runs image load work.
package com.autonavi.minimap.ajx3.loader;

public interface AjxLoadExecutor {
}
