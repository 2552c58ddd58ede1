/*
 * Empty public class with no fields or methods, so subclasses gain nothing beyond Object.
 */
package com.valbevan.controller.base;

public class BaseController {
}
