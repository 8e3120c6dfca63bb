/*
 * Declares an empty class with no fields or methods.
 */
package com.syvaria.statisticslibrary.util;

public class StatisSpeech {
}
