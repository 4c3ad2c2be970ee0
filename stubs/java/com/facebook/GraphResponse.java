// Stand-in for the Facebook Android SDK (com.facebook.GraphResponse).
package com.facebook;

public class GraphResponse {
    GraphResponse() {
    }
}
