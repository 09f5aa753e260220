// Stand-in for the Baidu search SDK's MKWalkingRouteResult: nothing in the app reads it.
package com.baidu.mapapi.search;

public class MKWalkingRouteResult {
}
