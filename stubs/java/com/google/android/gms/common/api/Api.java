// Stand-in for Google Play services base (com.google.android.gms.common.api.Api).
package com.google.android.gms.common.api;

/**
 * Names an API a GoogleApiClient is built with; O is the type of its options.
 */
public final class Api<O> {
}
