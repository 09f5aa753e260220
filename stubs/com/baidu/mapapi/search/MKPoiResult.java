// Stand-in for the Baidu search SDK's MKPoiResult: nothing in the app reads it.
package com.baidu.mapapi.search;

public class MKPoiResult {
}
