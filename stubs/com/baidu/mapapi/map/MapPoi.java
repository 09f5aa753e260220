// Stand-in for the Baidu map SDK (a renderer, not rebuilt): a map point of interest; nothing in the app reads it.
package com.baidu.mapapi.map;

public class MapPoi {
}
