// Stand-in for Google Play services' API key: the type of an API that a GoogleApiClient is built with.
package com.google.android.gms.common.api;

public class Api<O> {
}
