package com.talvovo.ajx3;

/**
 * An AJX page opened as a dialog over the current page (pages opened with "isDialogPage").
 */
public class Ajx3DialogPage extends Ajx3Page {
}
