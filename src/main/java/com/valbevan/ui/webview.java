/*
 * Empty public class in the ui package, with no members.
 */
package com.valbevan.ui;

public class webview {
}
