// Stand-in for Google Play services base (com.google.android.gms.common.ConnectionResult); no connection fails here.
package com.google.android.gms.common;

public final class ConnectionResult {
}
