/*
 * Declares an empty class with no fields or methods.
 */
package com.syvaria.articlelibrary.bean;

public class ScreenCondition {
}
