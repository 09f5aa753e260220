// Stand-in for the Baidu search SDK's MKDrivingRouteResult: nothing in the app reads it.
package com.baidu.mapapi.search;

public class MKDrivingRouteResult {
}
