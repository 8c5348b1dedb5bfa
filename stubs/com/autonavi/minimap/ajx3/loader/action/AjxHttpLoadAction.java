// Stand-in for the AJX engine (com.autonavi.minimap.ajx3.loader.action.AjxHttpLoadAction): loads an
// image a page names by http url.
package com.autonavi.minimap.ajx3.loader.action;

public class AjxHttpLoadAction {
}
