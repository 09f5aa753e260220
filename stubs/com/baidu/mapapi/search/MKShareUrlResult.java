// Stand-in for the Baidu search SDK's MKShareUrlResult: nothing in the app reads it.
package com.baidu.mapapi.search;

public class MKShareUrlResult {
}
