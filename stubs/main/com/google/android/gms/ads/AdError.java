// Stands in for Google Mobile Ads' AdError (used as a type only).
package com.google.android.gms.ads;

/**
 * Carries no code or message, unlike the library's AdError.
 */
public class AdError {
}
