// Stand-in for the Baidu search SDK's MKBusLineResult: nothing in the app reads it.
package com.baidu.mapapi.search;

public class MKBusLineResult {
}
